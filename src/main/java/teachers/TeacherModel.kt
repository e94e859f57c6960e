package teachers

/**
 * A teacher of a class; every field is a non-null string, an absent value being empty.
 */
data class TeacherModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
    val entityType: String,
    val classCount: String,
    val createdAt: String,
    val updatedAt: String,
    val archivedAt: String,
)
