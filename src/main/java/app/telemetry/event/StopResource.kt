package app.telemetry.event

import com.launchdarkly.sdk.android.N_2
import core.EventTime
import rum.ResourceKind

/**
 * statusCode and size may be null; kind and key are always required.
 */
internal data class StopResource(
    val key: String,
    val statusCode: Long?,
    val size: Long?,
    val kind: ResourceKind,
    val attributes: Map<String, Any?>,
    val eventTime: EventTime,
) : N_2() {
    override fun b(): EventTime = eventTime
}
