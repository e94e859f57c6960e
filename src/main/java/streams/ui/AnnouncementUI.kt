package streams.ui

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Data-class equality covers every constructor property; className and wardName are mutable, so
 * changing them alters hashCode while the object sits in a hashed collection.
 */
data class AnnouncementUI(
    override val streamId: String,
    override val id: String,
    var author: AuthorUI,
    val content: String,
    val date: String,
    val time: String,
    val attachments: List<AttachmentUI>,
    var className: String? = null,
    var wardName: String? = null,
    val googleClassroomId: String = "",
    override var translatedContent: String = "",
    val links: List<LinkUI>,
    val seenByCurrentUser: Boolean = false,
    /** An announcement has no due date: never overdue (the stream's rows read it as assignments'). */
    val isOverdue: Boolean = false,
): AnnouncementRequest(StreamType.Announcement)
