package models

/**
 * A member of a chat thread as the message details list it (ParticipantListAdapter): who read the
 * message, or who flagged it. [role] is the participant type the service sends.
 */
data class FlaggedItemListener(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val role: String? = "",
) {
    val fullName: String
        get() = "$firstName $lastName".trim()
}
