/*
 * Emits Sending into the view model's announcement state, then emits success or error for the same
 * request object. Posts already marked or translated are toggled locally without a call. Other
 * posts go through translatePostUseCase, and the request is changed in place before success is
 * emitted.
 */
package app.streams

import domain.TranslationFailure
import domain.TranslationSuccess
import app.state.SendAnnouncementState
import kotlinx.coroutines.CoroutineScope
import streams.ui.AnnouncementRequest

public class AnnouncementLoader(
    private val viewModel: AttachmentViewModel,
    private val request: AnnouncementRequest,
) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            _announcementState.emit(SendAnnouncementState.Sending(request))
            // Posts shown translated or with a translation already skip the call and report success at once,
            // flipping isEdited.
            if (request.isEdited || request.translatedContent.isNotEmpty()) {
                // The flag is toggled. For example, a request with isEdited false but stored
                // translated content leaves here with isEdited true.
                request.isEdited = !request.isEdited
                _announcementState.emit(SendAnnouncementState.SendSuccess(request))
            } else {
                // The post type is passed as its toString() form, and the third argument is always
                // null.
                when (
                    val result = translatePostUseCase.translatePost(
                        postId = request.id,
                        postType = request.type.toString(),
                        null,
                    )
                ) {
                    is TranslationSuccess -> {
                        // On success the request takes the server's translation and title before the
                        // success state is emitted.
                        request.translatedContent = result.translation.text
                        request.title = result.translation.title
                        // This branch is reached only when isEdited was false, so it always
                        // becomes true here.
                        request.isEdited = !request.isEdited
                        _announcementState.emit(SendAnnouncementState.SendSuccess(request))
                    }
                    is TranslationFailure -> _announcementState.emit(
                        SendAnnouncementState.SendAnnouncementError(request)
                    )
                }
            }
        }
    }
}
