package streams

import com.branelor.attachments.provider.domain.Attachment

/** A page of a class's classwork: its items and the tokens of the pages before and after ("" at the ends). */
data class StreamResponse(
    val items: List<StreamItem>,
    val prevToken: String,
    val nextToken: String,
)

/** One item of the classwork: its id and what it holds (an assignment, or another kind the list does not show). */
data class StreamItem(val id: String, val content: StreamContent)

/** What a classwork item holds. */
sealed interface StreamContent

/** An item of a kind the app does not know. */
object UnknownStreamContent : StreamContent

/**
 * An assignment in the classwork, with the member's submission status; [points] is the grade given,
 * [maxPoints] what it is out of; [url] the assignment's link (a Google Classroom one when
 * [googleClassroomId] is set).
 */
data class StreamAssignment(
    val id: String,
    val title: String,
    val description: String,
    val attachments: List<Attachment>,
    val topic: String,
    val dueDate: String,
    val submissionStatus: SubmissionStatus,
    val points: String,
    val maxPoints: String,
    val categories: List<String>,
    val isPrivate: Boolean,
    val googleClassroomId: String,
    val url: String,
) : StreamContent {
    /** The member's submission: its id, whether it awaits review or was reviewed, when it was turned in. */
    data class SubmissionStatus(
        val submissionId: String,
        val reviewed: Boolean,
        val needsReview: Boolean,
        val submittedAt: String,
    )
}
