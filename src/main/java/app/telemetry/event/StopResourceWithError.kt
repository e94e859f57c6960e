package app.telemetry.event

import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.domain.Time
import com.datadog.android.rum.RumErrorSource

/**
 * source defaults to NETWORK, attributes to empty, and eventTime to a new Time created at
 * construction.
 */
internal data class StopResourceWithError(
    val key: String,
    val statusCode: Long?,
    val message: String,
    val source: RumErrorSource = RumErrorSource.NETWORK,
    val throwable: Throwable,
    val attributes: Map<String, Any?> = emptyMap(),
    override val eventTime: Time = Time(),
) : RumRawEvent() {
}
