/*
 * Requests a translation of one announcement by its id and type name, for the given ward, and
 * publishes the translated text to the view model's notification state.
 */
package app.announcements.detail

import domain.TranslationSuccess
import streams.ui.AnnouncementUI

class AnnouncementTranslator(
    private val viewModel: AnnouncementDetailViewModel,
    private val announcement: AnnouncementUI,
    private val wardId: String?,
) {

    suspend fun translate() {
        val translationResult = viewModel.translatePostUseCase.translatePost(
            postId = announcement.id,
            postType = announcement.type.name,
            wardId = wardId,
        )

        // Any other result is dropped silently. postValue works from any thread, so this does not
        // depend on which dispatcher the caller runs on.
        if (translationResult is TranslationSuccess) {
            viewModel.mutableNotificationState.postValue(translationResult.translation.text)
        }
    }
}
