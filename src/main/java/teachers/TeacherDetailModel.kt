package teachers

/**
 * The class a teacher detail is shown for: its id, name and avatar.
 */
data class TeacherDetailModel(
    val id: String,
    val name: String,
    val avatarUrl: String,
)
