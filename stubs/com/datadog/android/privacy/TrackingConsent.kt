// Stands in for com.datadog.android.privacy.TrackingConsent of Datadog's dd-sdk-android-core (not
// served by the registry).
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED,
    NOT_GRANTED,
    PENDING,
}
