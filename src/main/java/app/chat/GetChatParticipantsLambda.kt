/*
 * Loads the participants linked to a chat through its thread users from the DAO. It maps each row
 * with the repository's mapper and returns them wrapped in Participants, in DAO order.
 */
package app.chat

class GetChatParticipantsLambda(
    private val chatRepository: ChatRepository,
    private val chatId: String?
) {
    suspend operator fun invoke(): Participants {
        val mapper = chatRepository.mapper
        val dto = chatRepository.messagesThreadDao.getChatWithThreadUsersParticipants(chatId)
        return Participants(dto.participants.map { participantDto ->
            mapper.toParticipant(participantDto)
        })
    }
}
