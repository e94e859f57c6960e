package teacherui

/**
 * A teacher as the class detail lists it: name, email and avatar.
 */
data class TeacherUI(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
)
