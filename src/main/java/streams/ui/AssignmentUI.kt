package streams.ui

import com.branelor.attachments.ui.models.AttachmentUI
import app.date.toDate
import app.util.orZero
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class AssignmentUI(
    override val streamId: String,
    override val id: String,
    val author: AuthorUI,
    val content: String,
    val date: String,
    val time: String,
    val attachments: List<AttachmentUI>,
    override var title: String = "",
    val maxPoints: String = "",
    val dueOn: String,
    val isOverdue: Boolean,
     val submission: AssignmentSubmissionUI,
    val googleClassroomId: String,
    override var translatedContent: String = "",
    val link: String = "",
) : AnnouncementRequest(StreamType.Assignment) {


    /**
     * Both times go through toDate, and an unparseable value becomes 0, so an unreadable dueOn
     * makes any readable current time count as past due.
     */
    /** The submission has a status to show (turned in or reviewed). */
    val showStatus: Boolean
        get() = submission.status != AssignmentStatus.NOT_SUBMITTED

    fun isPastDue(): Boolean {
        // The current time is local, has no zone and is cut to whole seconds before the
        // comparison.
        val currentTimeString = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        return currentTimeString.toDate()?.time.orZero() > dueOn.toDate()?.time.orZero()
    }

}
