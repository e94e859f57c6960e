package app.state

import streams.ui.AnnouncementRequest

/**
 * A stream post's translation as AnnouncementLoader moves it: asked for ([Sending]), shown or hidden again
 * ([SendSuccess]: the post's isEdited says which) or not to be had ([SendAnnouncementError]).
 */
sealed class SendAnnouncementState {
    abstract val request: AnnouncementRequest

    data class Sending(override val request: AnnouncementRequest) : SendAnnouncementState()

    data class SendSuccess(override val request: AnnouncementRequest) : SendAnnouncementState()

    data class SendAnnouncementError(override val request: AnnouncementRequest) : SendAnnouncementState()
}
