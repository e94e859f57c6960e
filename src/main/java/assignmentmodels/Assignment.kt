package assignmentmodels

import androidx.annotation.Keep
import com.branelor.attachments.provider.domain.Attachment
import com.google.gson.annotations.SerializedName

/**
 * An assignment as the service answers it (AssignmentApi.getAssignment), with its teacher and the
 * signed-in student's submission; the fields the assignment screens' mapping reads.
 */
@Keep
data class Assignment(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("class_id") val classId: String = "",
    @SerializedName("class_name") val className: String = "",
    @SerializedName("sections") val sections: List<String> = emptyList(),
    @SerializedName("attachments") val attachments: List<Attachment> = emptyList(),
    @SerializedName("links") val links: List<String> = emptyList(),
    @SerializedName("points") val points: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("grading") val grading: String = "",
    @SerializedName("category") val category: String = "",
    @SerializedName("due_at") val dueAt: String = "",
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("published_at") val publishedAt: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("requires_submission") val requiresSubmission: Boolean = false,
    @SerializedName("url") val url: String = "",
    @SerializedName("teacher") val teacher: Teacher = Teacher(),
    @SerializedName("submission") val submission: Submission = Submission(),
) {
    /** The assignment's teacher; [id] is also the teacher's user in the chat. */
    @Keep
    data class Teacher(
        @SerializedName("id") val id: String = "",
        @SerializedName("first_name") val firstName: String = "",
        @SerializedName("last_name") val lastName: String = "",
        @SerializedName("avatar_url") val avatarUrl: String? = null,
    )

    /** The student's submission to the assignment. */
    @Keep
    data class Submission(
        @SerializedName("id") val id: String = "",
        @SerializedName("assignment_id") val assignmentId: String = "",
        @SerializedName("student_id") val studentId: String = "",
        @SerializedName("first_name") val firstName: String = "",
        @SerializedName("last_name") val lastName: String = "",
        @SerializedName("avatar_url") val avatarUrl: String? = null,
        @SerializedName("status") val status: String = "",
        @SerializedName("is_late") val isLate: Boolean = false,
        @SerializedName("turned_in") val turnedIn: Boolean = false,
        @SerializedName("grade") val grade: String = "",
        @SerializedName("graded_at") val gradedAt: String = "",
        @SerializedName("feedback") val feedback: String = "",
        @SerializedName("state") val state: String = "",
        @SerializedName("turned_in_at") val turnedInAt: String = "",
        @SerializedName("returned_at") val returnedAt: String = "",
        @SerializedName("content") val content: Content = Content(),
    )

    /** The submission's response text and files. */
    @Keep
    data class Content(
        @SerializedName("id") val id: String = "",
        @SerializedName("body") val body: String = "",
        @SerializedName("created_at") val createdAt: String = "",
        @SerializedName("updated_at") val updatedAt: String = "",
        @SerializedName("attachments") val attachments: List<Attachment> = emptyList(),
    )
}
