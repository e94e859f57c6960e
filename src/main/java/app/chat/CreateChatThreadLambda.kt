/*
 * Sends a create-thread request with one chat id and its user ids through the repository's api,
 * and returns the response unchanged.
 */
package app.chat

import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO

class CreateChatThreadLambda(
    private val chatRepository: ChatRepository,
    private val chatId: String,
    private val userIds: List<String>
) {
    suspend operator fun invoke() =
        chatRepository.api.createChatThread(CreateChatThreadRequestBodyDTO(chatId, userIds))
}
