/*
 * Raw event holding an optional action type, a name defaulting to an empty string, attributes and
 * an event time.
 */
package app.telemetry.event

import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.domain.Time
import com.datadog.android.rum.RumActionType

internal data class StopAction(
    val type: RumActionType?,
    val name: String? = "",
    val attributes: Map<String, Any?>,
    override val eventTime: Time,
) : RumRawEvent() {
}
