// Stands in for com.datadog.android.rum.RumConfiguration of Datadog's dd-sdk-android-rum (not
// served by the registry): the RUM application id and what is tracked, kept as set.
package com.datadog.android.rum

import com.datadog.android.rum.tracking.InteractionPredicate
import com.datadog.android.rum.tracking.NoOpInteractionPredicate
import com.datadog.android.rum.tracking.ViewAttributesProvider

data class RumConfiguration internal constructor(
    val applicationId: String,
    val sessionSampleRate: Float,
    val telemetrySampleRate: Float,
    val userActionTracking: Boolean,
    val touchTargetExtraAttributesProviders: List<ViewAttributesProvider>,
    val interactionPredicate: InteractionPredicate,
    val longTaskThresholdMs: Long,
    val backgroundEventTracking: Boolean,
) {
    class Builder(private val applicationId: String) {
        private var config = RumConfiguration(
            applicationId = applicationId,
            sessionSampleRate = 100f,
            telemetrySampleRate = 20f,
            userActionTracking = false,
            touchTargetExtraAttributesProviders = emptyList(),
            interactionPredicate = NoOpInteractionPredicate(),
            longTaskThresholdMs = 0L,
            backgroundEventTracking = false,
        )

        @JvmOverloads
        fun trackUserInteractions(
            touchTargetExtraAttributesProviders: Array<ViewAttributesProvider> = emptyArray(),
            interactionPredicate: InteractionPredicate = NoOpInteractionPredicate(),
        ): Builder = apply {
            config = config.copy(
                userActionTracking = true,
                touchTargetExtraAttributesProviders = touchTargetExtraAttributesProviders.toList(),
                interactionPredicate = interactionPredicate,
            )
        }

        @JvmOverloads
        fun trackLongTasks(longTaskThresholdMs: Long = 100L): Builder =
            apply { config = config.copy(longTaskThresholdMs = longTaskThresholdMs) }

        fun trackBackgroundEvents(enabled: Boolean): Builder =
            apply { config = config.copy(backgroundEventTracking = enabled) }

        fun setSessionSampleRate(sampleRate: Float): Builder =
            apply { config = config.copy(sessionSampleRate = sampleRate) }

        fun setTelemetrySampleRate(sampleRate: Float): Builder =
            apply { config = config.copy(telemetrySampleRate = sampleRate) }

        fun build(): RumConfiguration = config
    }
}
