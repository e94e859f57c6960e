package analytics.events

import app.analytics.params.AmplitudeSentMessageParams
import app.analytics.params.DataDogSentMessageParams
import app.analytics.params.DataDogViewMessagesSectionParams
import app.notification.analytics.NotificationCenterParams
import app.telemetry.AmplitudeDestination
import app.telemetry.AmplitudePlugin
import app.telemetry.DataDogDestination
import util.CollectionUtils

class MessageAnalyticsTracker(private val analytics: AmplitudePlugin) {

    /** Where the chat's other events go (a new thread). */
    val tracker: AmplitudePlugin get() = analytics

    /** The tracker itself, for the forms' events ([track]). */
    fun analytics(): MessageAnalyticsTracker = this

    /** Tracks the event [appName] with [attributes] on [destinations]. */
    fun track(appName: String, attributes: Map<String, Any?>, destinations: app.telemetry.TrackingSystem) =
        analytics.trackEvent(appName, attributes, destinations)

    fun trackMessageSent(
        dataDogSentMessageParams: DataDogSentMessageParams,
        amplitudeSentMessageParams: AmplitudeSentMessageParams
    ) {
        val params = mapOf(
            "ClassId" to dataDogSentMessageParams.classId,
            "ProductSection" to "Rooms",
            "ThreadId" to dataDogSentMessageParams.threadId,
            "MessageType" to dataDogSentMessageParams.messageType
        )
        // The DataDog event carries raw ids, while the Amplitude event below passes them through
        // substringAfter(":").
        analytics.trackEvent("SendChatMessage", params, DataDogDestination)
        // Both events go through the same plugin; only the destination argument differs.
        analytics.trackEvent(
            "message_sent",
            amplitudeSentMessageParams.run {
                // A mutable map is needed so building_id can be added after construction.
                mutableMapOf<String, Any?>(
                    "room_id" to roomId.substringAfter(":"),
                    "room_type" to "classrooms",
                    "messages_thread_id" to threadId.substringAfter(":"),
                    "messages_thread_type" to "thread_type_default",
                    "number_of_participants" to participants,
                    "number_of_attachments" to totalAttachments,
                    "message_type" to "MESSAGE_TYPE_DEFAULT".lowercase(),
                    "message_association_type" to "RESOURCE_TYPE_UNSPECIFIED".lowercase(),
                    // Falls back to "NULL" when the UI source is not usable
                    "ui_source" to (uiSource.takeIf { CollectionUtils.hasContent(it) } ?: "NULL"),
                ).apply {
                    // building_id is omitted entirely, not sent empty, when buildingId is an empty
                    // string.
                    if (buildingId.isNotEmpty()) {
                        put(
                            "building_id",
                            buildingId.substringAfter(":")
                        )
                    }
                }
            },
            AmplitudeDestination
        )
    }

    /** The notification center was viewed with [params]' tab and filter. */
    fun notificationCenterViewed(params: NotificationCenterParams) {
        analytics.trackEvent(
            "notification_center_viewed",
            mapOf("filter" to params.filter.name.lowercase()),
            AmplitudeDestination
        )
    }

    /** The messages section of class [params]' id was viewed. */
    fun viewMessagesSection(params: DataDogViewMessagesSectionParams) {
        analytics.trackEvent(
            "ViewMessagesSection",
            mapOf("ClassId" to params.classId, "ProductSection" to "Rooms"),
            DataDogDestination
        )
    }
}
