package app.rooms

/**
 * The signed-in user as the rooms API knows them: their rooms user id, the id of the chat
 * configuration of their district (WardsRepository.fetchChatConfig) and their rooms role.
 */
data class RoomsUserModel(
    val id: String,
    val chatConfigId: String,
    val role: String = "",
) {
    /** Guardians get the notifications center (as sign-in sends them there). */
    fun hasNotificationsCenter() = role == "guardian"
}
