package app.telemetry.event

import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.domain.Time

/**
 * Carries only a time, which defaults to a new Time at construction.
 */
internal data class WebViewEvent(
    override val eventTime: Time = Time(),
) : RumRawEvent() {
}
