package app.telemetry.event

import com.launchdarkly.sdk.android.N_2
import core.EventTime

/**
 * Carries only a time, which defaults to a new EventTime at construction.
 */
internal data class WebViewEvent(
    val eventTime: EventTime = EventTime(),
) : N_2() {
    override fun b(): EventTime = eventTime
}
