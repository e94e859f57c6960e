package app.telemetry.event

import com.launchdarkly.sdk.android.N_2
import core.EventTime

/**
 * key is typed Any, so data-class equality and hashing rely on its equals.
 */
internal data class StopView(
    val key: Any,
    val attributes: Map<String, Any?>,
    val eventTime: EventTime,
) : N_2() {
    override fun b(): EventTime = eventTime
}
