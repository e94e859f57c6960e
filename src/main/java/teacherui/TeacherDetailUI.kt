package teacherui

/**
 * A class with the teachers who own it, as the class detail shows it.
 */
data class TeacherDetailUI(
    val id: String,
    val name: String,
    val avatarUrl: String,
    val ownedBy: List<TeacherUI>,
)
