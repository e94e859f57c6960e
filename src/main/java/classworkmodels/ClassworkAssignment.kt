package classworkmodels

import com.branelor.attachments.ui.models.AttachmentUI
import java.util.Calendar

/** The member's submission status of a classwork item: reviewed, awaiting review, or not turned in. */
typealias SubmissionStatus = streams.ui.AssignmentStatus

/**
 * An assignment as the classwork list shows it (the list's item, also named ItemWrapper and
 * AssignmentItem): its instructions ([description]) and files, its topic, due date, whether it is
 * late, the member's submission and grade ([points] of [maxPoints]); [link] is the assignment's own
 * link (a Google Classroom item's, shown in the preview), [links] the links listed with its files.
 */
data class ClassworkAssignment(
    val id: String,
    val title: String,
    val description: String,
    val attachments: List<AttachmentUI>,
    val topicName: String,
    val dueDate: Calendar?,
    val isLate: Boolean,
    val submission: SubmissionDetail,
    val points: String,
    val maxPoints: String,
    val categories: List<String>,
    val isPrivate: Boolean,
    val googleClassroomId: String = "",
    val link: String = "",
    val links: List<String> = emptyList(),
    val url: String = "",
) {
    /** Past its due date without work awaiting review: it can only be viewed, not submitted. */
    fun isCompleted(): Boolean = isLate

    /** As [isCompleted]: the row's button reads "View". */
    fun isViewOnly(): Boolean = isCompleted()
}

/** The member's submission of a classwork item: its id, status and when it was turned in. */
data class SubmissionDetail(
    val submissionId: String,
    val status: SubmissionStatus,
    val date: Calendar?,
)
