package app.telemetry.event

import com.launchdarkly.sdk.android.N_2
import core.EventTime
import rum.ErrorSource

/**
 * source defaults to NETWORK, attributes to empty, and eventTime to a new EventTime created at
 * construction.
 */
internal data class StopResourceWithError(
    val key: String,
    val statusCode: Long?,
    val message: String,
    val source: ErrorSource = ErrorSource.NETWORK,
    val throwable: Throwable,
    val attributes: Map<String, Any?> = emptyMap(),
    val eventTime: EventTime = EventTime(),
) : N_2() {
    override fun b(): EventTime = eventTime
}
