/*
 * Raw event holding a key of any type, attributes and an event time.
 */
package app.telemetry.event

import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.domain.Time

internal data class StopView(
    val key: Any,
    val attributes: Map<String, Any?>,
    override val eventTime: Time,
) : RumRawEvent() {
}
