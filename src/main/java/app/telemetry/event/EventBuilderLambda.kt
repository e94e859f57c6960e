/*
 * Builds an error event describing a resource and writes it. Each invocation reads user, device,
 * source, service and version from the context, the method, URL, timing, attributes and network
 * info from parent, and the view, session, action and application ids from eventData. It nests
 * these into resource, details, view, user, session, OS and device objects, assembles one
 * ErrorEvent, and hands it with the batch writer to writer.
 */
package app.telemetry.event

import context.DatadogContext
import core.RumContext
import logging.LogLevel
import logging.LogTag
import logutils.log
import mapping.toConnectivity
import mapping.toDeviceType
import mapping.toErrorSource
import mapping.toSourceType
import persistence.DataWriter
import persistence.EventBatchWriter
import rum.ErrorSource
import schema.ErrorAction
import schema.ErrorApplication
import schema.ErrorContext
import schema.ErrorDd
import schema.ErrorDdSession
import schema.ErrorDetails
import schema.ErrorDevice
import schema.ErrorEvent
import schema.ErrorHttpMethod
import schema.ErrorOs
import schema.ErrorPlan
import schema.ErrorProvider
import schema.ErrorResource
import schema.ErrorSession
import schema.ErrorSessionType
import schema.ErrorUser
import schema.ErrorView
import user.hasUserData
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

internal class EventBuilderLambda(
    val parent: ResourceScope,
    val eventData: RumContext,
    val source: ErrorSource,
    val duration: Long?,
    val service: String,
    val versionName: String,
    val environment: String,
    val writer: DataWriter
) : Function2<DatadogContext, EventBatchWriter, Unit> {
    override fun invoke(
        datadogContext: DatadogContext,
        eventBatchWriter: EventBatchWriter
    ) {
        val hostsSanitized = datadogContext.userInfo

        val eventId = eventData.viewId ?: ""
        val eventTimestamp = parent.featuresContextResolver.resolveViewHasReplay(datadogContext, eventId)
        val sessionSource = source.toErrorSource()
        // The method name is uppercased in the US locale and looked up as an ErrorHttpMethod
        // constant; a name that matches no constant makes valueOf throw, which is logged and
        // replaced by GET.
        val method = try {
            ErrorHttpMethod.valueOf(parent.method.uppercase(Locale.US))
        } catch (e: IllegalArgumentException) {
            parent.sdkCore.internalLogger.log(
                LogLevel.ERROR,
                listOf(LogTag.MAINTAINER, LogTag.TELEMETRY),
                { "Unable to process the resource event with method=${parent.method}, defaulting to GET" },
                e
            )

            ErrorHttpMethod.GET
        }
        // A null duration is recorded as 0.
        val durationNs = duration ?: 0L
        // Only URLs the resolver reports as first party get a provider, named by the URL's host;
        // other URLs get null.
        val urlWithoutQuery = if (parent.firstPartyHostResolver.isFirstPartyUrl(parent.url)) {
            // Falls back to the full URL when no host can be parsed from it.
            val domain = try {
                URL(parent.url).host
            } catch (e: MalformedURLException) {
                parent.url
            }
            ErrorProvider(domain)
        } else {
            null
        }
        val resource = ErrorResource(method, durationNs, parent.url, urlWithoutQuery)
        val application = ErrorDetails(service, sessionSource, versionName, false, environment, 1, resource)
        // Holds a one-element list with the action id, or null when no action id is present.
        val telemetry = eventData.actionId?.let { ErrorAction(listOf(it)) }
        // A missing view id or view URL becomes an empty string, while a null view name is kept as
        // null.
        val sessionData = ErrorView(eventData.viewId ?: "", null, eventData.viewUrl ?: "", eventData.viewName)
        // User data is attached only when the context's user info has any; its extra properties
        // are copied into a new mutable map.
        val accountInfo = if (!hostsSanitized.hasUserData()) {
            null
        } else {
            ErrorUser(
                hostsSanitized.id,
                hostsSanitized.name,
                hostsSanitized.email,
                hostsSanitized.additionalProperties.toMutableMap()
            )
        }
        val networkQuality = parent.networkInfo.toConnectivity()
        val syntheticsCallback = ErrorApplication(eventData.applicationId)
        // The session type is always USER, and the result of the replay lookup above is passed as
        // its third field.
        val session = ErrorSession(eventData.sessionId, ErrorSessionType.USER, eventTimestamp)
        val eventSource = datadogContext.source.toSourceType(parent.sdkCore.internalLogger)
        val screenConfiguration = datadogContext.deviceInfo
        val orientation = ErrorOs(
            screenConfiguration.osName,
            screenConfiguration.osVersion,
            screenConfiguration.osMajorVersion
        )
        val yxQualityFactor = ErrorDevice(
            screenConfiguration.deviceType.toDeviceType(),
            screenConfiguration.deviceName,
            screenConfiguration.deviceModel,
            screenConfiguration.deviceBrand,
            screenConfiguration.architecture
        )
        val eventContext = ErrorContext(parent.attributes)
        val dd = ErrorDd(ErrorDdSession(ErrorPlan.PLAN_1), null)
        // Service and version here come from the context, while the constructor's service and
        // versionName go into the details object built above.
        val operatingSystemBuild = ErrorEvent(
            parent.eventTimestamp,
            syntheticsCallback,
            datadogContext.service,
            datadogContext.version,
            session,
            eventSource,
            sessionData,
            accountInfo,
            networkQuality,
            orientation,
            yxQualityFactor,
            dd,
            eventContext,
            telemetry,
            application,
            null
        )
        writer.write(eventBatchWriter, operatingSystemBuild)
    }
}
