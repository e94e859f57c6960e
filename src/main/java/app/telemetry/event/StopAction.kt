package app.telemetry.event

import com.launchdarkly.sdk.android.N_2
import core.EventTime
import rum.ActionType

/**
 * name defaults to an empty string but may also be passed as null.
 */
internal data class StopAction(
    val type: ActionType?,
    val name: String? = "",
    val attributes: Map<String, Any?>,
    val eventTime: EventTime,
) : N_2() {
    override fun b(): EventTime = eventTime
}
