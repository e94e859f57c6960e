package staff

/**
 * A staff member of a school as the staff directory loads it; the id is text and becomes a
 * number only in the UI model. The detail sheet shows its department, phone number and link.
 */
data class StaffMemberModel(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val avatarUrl: String?,
    val entityType: String?,
    val classCount: Int?,
    val createdAt: String?,
    val updatedAt: String?,
    val role: String?,
    val title: String?,
    val department: String? = null,
    val phoneNumber: String? = null,
    val link: String? = null,
)
