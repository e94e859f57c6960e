// Stands in for com.datadog.android.rum.tracking.InteractionPredicate of Datadog's
// dd-sdk-android-rum (not served by the registry): names the target of a user action.
package com.datadog.android.rum.tracking

interface InteractionPredicate {
    fun getTargetName(target: Any): String?
}
