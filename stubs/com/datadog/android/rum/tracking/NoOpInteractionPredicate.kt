// Stands in for com.datadog.android.rum.tracking.NoOpInteractionPredicate of Datadog's
// dd-sdk-android-rum (not served by the registry): no custom target names.
package com.datadog.android.rum.tracking

class NoOpInteractionPredicate : InteractionPredicate {
    override fun getTargetName(target: Any): String? = null
}
