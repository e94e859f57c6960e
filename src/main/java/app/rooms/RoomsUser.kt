package app.rooms

/**
 * The signed-in user as the rooms API knows them: their rooms user id and the id of the chat
 * configuration of their district (WardsRepository.fetchChatConfig).
 */
data class RoomsUser(
    val userId: String,
    val chatConfigId: String,
)
