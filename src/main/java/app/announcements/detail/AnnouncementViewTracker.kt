/*
 * Runs the load sequence for one announcement: fetch the details, map and publish them, optionally
 * translate, enqueue a worker that marks the announcement seen, and send an analytics event. Every
 * step after the fetch requires a successful result. Any other result ends the sequence before
 * anything is published, enqueued or tracked.
 */
package app.announcements.detail

import amplitude.AmplitudeSentMessageParams
import app.telemetry.AmplitudeDestination
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker
import domain.AnnouncementDetailsError
import domain.AnnouncementDetailsSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import streams.ui.AnnouncementUI

class AnnouncementViewTracker(
    private val viewModel: AnnouncementDetailViewModel,
    private val announcementId: String,
    private val wardId: String?,
) {

    suspend fun onAnnouncementLoaded() {
        // A null wardId reaches the use case as an empty string, but stays null for the translator
        // and the worker input.
        val result = viewModel.announcementDetailsUseCase(announcementId, wardId ?: "")

        if (result !is AnnouncementDetailsSuccess) {
            // Only the explicit error type raises translationState; any other non-success result
            // returns without a signal.
            if (result is AnnouncementDetailsError) {
                viewModel.mutableTranslationState.value = true
            }
            return
        }

        // The cast throws if the mapper returns a different PostUI subtype.
        val announcement = viewModel.mapper.toPostUI(result.announcement) as AnnouncementUI
        announcement.author = result.author
        announcement.className = result.classGroup

        // LiveData.value must be set on the main thread, hence the switch before publishing.
        withContext(Dispatchers.Main) {
            viewModel.mutableSeenState.value = announcement
        }

        // Translate the post when the current locale differs from the default one
        val currentLocale = viewModel.getCurrentLocaleUseCase.getLocale().code
        if (currentLocale != viewModel.getDefaultLocaleUseCase.getDefaultLocale().code) {
            // Launched as a separate coroutine, so seen-marking and analytics do not wait for the
            // translation.
            viewModel.viewModelScope.launch {
                AnnouncementTranslator(viewModel, announcement, wardId).translate()
            }
        }

        // Mark the announcement as seen
        val classId = result.announcement.classId
        // The worker takes an array of ids; here the array always holds just this one.
        val request = OneTimeWorkRequestBuilder<MarkAnnouncementsAsSeenWorker>()
            .setInputData(
                workDataOf(
                    "announcementIds" to listOf(announcementId).toTypedArray(),
                    "classId" to classId,
                    "wardId" to wardId,
                )
            )
            .build()
        viewModel.workManager.enqueue(request)

        // Track the announcement view
        val properties = AmplitudeSentMessageParams(
            roomId = viewModel.classRepository.classState.value.data.id,
            contentSource = if (announcement.googleClassroomId.isEmpty()) "rooms"
            else "google_classroom",
            hasUnreadContent = !announcement.seenByCurrentUser,
            numberOfAttachments = announcement.attachments.size,
            numberOfLinks = announcement.links.size,
            bodyNumberOfCharacters = announcement.content.trim().length,
            uiSource = if (wardId.isNullOrEmpty()) "push_notification"
            else "notification_center",
            buildingId = viewModel.classRepository.classState.value.data.buildingId,
        )

        // Ids are sent without their prefix: "class:42" becomes "42", and with no colon
        // substringAfter returns the whole string.
        val params = mutableMapOf(
            "room_id" to properties.roomId.substringAfter(":"),
            "room_type" to "classrooms",
            "content_source" to properties.contentSource,
            "has_unread_content" to properties.hasUnreadContent,
            "number_of_attachments" to properties.numberOfAttachments,
            "number_of_links" to properties.numberOfLinks,
            "body_number_of_characters" to properties.bodyNumberOfCharacters,
            "ui_source" to properties.uiSource,
        )
        // building_id is left out entirely when it is empty, rather than sent blank.
        if (properties.buildingId.isNotEmpty()) {
            params["building_id"] = properties.buildingId.substringAfter(":")
        }
        viewModel.analytics.trackEvent(
            eventName = "announcement_details_viewed",
            properties = params,
            trackingSystem = AmplitudeDestination,
        )
    }
}
