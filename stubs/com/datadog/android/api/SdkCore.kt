// Stands in for com.datadog.android.api.SdkCore of Datadog's dd-sdk-android-core (not served by
// the registry): one initialized SDK instance.
package com.datadog.android.api

interface SdkCore {
    val name: String
}
