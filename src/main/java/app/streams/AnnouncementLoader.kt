package app.streams

import app.announcements.AnnouncementFailure
import app.announcements.AnnouncementSuccess
import app.state.SendAnnouncementState
import kotlinx.coroutines.CoroutineScope
import streams.ui.AnnouncementRequest

public class AnnouncementLoader(
    private val viewModel: AttachmentViewModel,
    private val request: AnnouncementRequest,
) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // Sending is always emitted first, so observers see progress before any outcome.
            _announcementState.emit(SendAnnouncementState.Sending(request))
            // Edited requests or ones with an image skip posting and report success at once,
            // flipping isEdited.
            if (request.isEdited || request.imagePath.isNotEmpty()) {
                request.isEdited = !request.isEdited
                _announcementState.emit(SendAnnouncementState.SendSuccess(request))
            } else {
                // The third argument is always null here.
                when (
                    val result = postAnnouncementUC.postAnnouncement(
                        title = request.getTitle,
                        description = request.getMessage.toString(),
                        null,
                    )
                ) {
                    is AnnouncementSuccess -> {
                        // On success the request takes the server's url and title before the
                        // success state is emitted.
                        request.imagePath = result.data.url
                        request.title = result.data.title
                        request.isEdited = !request.isEdited
                        _announcementState.emit(SendAnnouncementState.SendSuccess(request))
                    }
                    is AnnouncementFailure -> _announcementState.emit(
                        SendAnnouncementState.SendAnnouncementError(request, result.exception)
                    )
                }
            }
        }
    }
}
