/*
 * Immutable student submission record that pairs reviewed and turned-in flags with string grades,
 * string timestamps, nested Content and the student's name.
 */
package classroom.data

/**
 * Equality and copy cover every field, including the nested Content.
 */
data class Submission(
    val id: String,
    val classId: String,
    val studentId: String,
    val assignmentId: String,
    val reviewed: Boolean,
    val turnedIn: Boolean,
    val grade: String,
    val draftGrade: String,
    val createdAt: String,
    val updatedAt: String,
    val turnedInAt: String,
    val reviewedAt: String,
    val content: Content,
    val firstName: String,
    val lastName: String,
    val comment: String,
)
