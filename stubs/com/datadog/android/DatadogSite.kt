// Stands in for com.datadog.android.DatadogSite of Datadog's dd-sdk-android-core (not served by
// the registry): the region data would be sent to.
package com.datadog.android

enum class DatadogSite {
    US1,
    US3,
    US5,
    EU1,
    AP1,
    US1_FED,
}
