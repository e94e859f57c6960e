/*
 * Builds one RUM event from the stored RumState, the given view name and URL, and the device info
 * in the context, then writes it through the EventWriter. If the session start falls within the
 * session timeout of the state's date, a second record follows on the same batch writer. That
 * record is a copy of the state whose view is inactive, whose crash count has gone up by one and
 * whose metadata version has been raised.
 */
package rum

import model.ActionKind
import model.ContextInfo
import model.DeviceInfo
import model.EventSession
import model.EventSessionType
import model.EventView
import model.PlanInfo
import model.PlanType
import model.PlanWrapper
import model.RumEventBody
import model.RumEventPayload
import model.RumSessionOrigin
import model.RumState
import model.ScopeData
import model.SourceType
import model.UiKind
import model.UiState
import model.ViewInfoTimer
import model.ViewMap
import model.ViewRef
import context.DatadogContext
import storage.EventBatchWriter
import storage.EventWriter
import app.bindingadapters.AttachmentBindingAdapters
import com.google.gson.JsonPrimitive

internal class RumEventWriter(
    private val feature: RumFeature,
    private val applicationId: String,
    private val timestamp: Long,
    private val viewName: String,
    private val viewUrl: String,
    private val rumState: RumState,
    private val writer: EventWriter<Any>,
    private val sessionStart: Long
) : (DatadogContext, EventBatchWriter) -> Unit {

    override fun invoke(datadogContext: DatadogContext, eventBatchWriter: EventBatchWriter) {
        val currentTimestamp = timestamp

        // The UI kind and interactions are copied by enum name, so UiKind and ActionKind must
        // declare every name the stored values use; otherwise valueOf throws
        // IllegalArgumentException.
        val uiState = rumState.ui?.let { i ->
            i.run {
                UiState(
                    UiKind.valueOf(kind.name),
                    interactions.map { ActionKind.valueOf(it.name) },
                    ViewRef(targetView?.name, targetView?.id)
                )
            }
        }
        // When the view or origin attributes are missing, the code falls back to empty maps, so
        // both attribute fields are always filled.
        val userAttributes = rumState.viewAttributes?.attributes ?: mutableMapOf()
        val origin = rumState.sessionOrigin
        val sessionAttributes = origin?.attributes ?: mutableMapOf()
        // the origin is only reported when at least one of its values is set
        val hasOrigin = !(origin?.applicationId == null &&
            origin?.sessionId == null &&
            origin?.viewId == null &&
            sessionAttributes.isEmpty())

        val deviceInfo = datadogContext.deviceInfo
        val view = rumState.view
        val sessionOrigin = if (hasOrigin) {
            RumSessionOrigin(
                origin?.applicationId,
                origin?.sessionId,
                origin?.viewId,
                sessionAttributes
            )
        } else {
            null
        }

        // The event date is the timestamp plus the server time offset, so 1000 ms with an offset
        // of -200 ms gives 800 ms.
        val event = RumEventPayload(
            currentTimestamp + datadogContext.time.serverTimeOffsetMs,
            ScopeData(rumState.application.id),
            rumState.version,
            rumState.service,
            EventSession(rumState.session.id, EventSessionType.USER, null),
            rumState.source?.let { JsonPrimitive(it.value).asString }?.let {
                // The source value is read as a JSON string and passed to sourceFromJson together
                // with the feature's internal logger.
                AttachmentBindingAdapters.sourceFromJson(it, feature.internalLogger)
            },
            EventView(view.id, view.referrer, view.url, view.name),
            sessionOrigin,
            uiState,
            DeviceInfo(
                deviceInfo.osName,
                deviceInfo.osVersion,
                deviceInfo.osMajorVersion
            ),
            ContextInfo(
                AttachmentBindingAdapters.toDeviceType(deviceInfo.deviceType),
                deviceInfo.deviceName,
                deviceInfo.deviceModel,
                deviceInfo.deviceBrand,
                deviceInfo.architecture
            ),
            PlanInfo(
                PlanWrapper(
                    PlanType.PLAN_1
                ),
                null
            ),
            ViewMap(userAttributes),
            null,
            RumEventBody(
                applicationId,
                SourceType.SOURCE,
                viewName,
                true,
                viewUrl,
                1,
                null
            ),
            null
        )

        // The state update is written only when sessionStart minus the state's date is under
        // 14,400,000 ms. A difference of 15,000,000 skips it, and a negative difference passes.
        writer.write(eventBatchWriter, event)

        // inside the session window the view state is updated as well
        if (sessionStart - rumState.date < RumFeature.sessionTimeoutMillis) {
            // A view with no crash timer starts at a count of 1, and an existing count goes up by
            // one, so 2 becomes 3.
            val newViewSessionInfo = with(rumState.view) {
                copy(
                    isActive = false,
                    crash = crash?.run { ViewInfoTimer(count + 1) } ?: ViewInfoTimer(1)
                )
            }
            // The metadata version goes up by one, for example from 4 to 5, together with the new
            // view.
            val newViewInfo = rumState.run {
                copy(
                    view = newViewSessionInfo,
                    metadata = metadata.run {
                        copy(version = version + 1)
                    }
                )
            }
            writer.write(eventBatchWriter, newViewInfo)
        }
    }
}
