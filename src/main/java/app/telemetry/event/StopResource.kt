/*
 * Raw event holding a resource key, an optional status code and size, a resource kind, attributes
 * and an event time.
 */
package app.telemetry.event

import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.domain.Time
import com.datadog.android.rum.RumResourceKind

internal data class StopResource(
    val key: String,
    val statusCode: Long?,
    val size: Long?,
    val kind: RumResourceKind,
    val attributes: Map<String, Any?>,
    override val eventTime: Time,
) : RumRawEvent() {
}
