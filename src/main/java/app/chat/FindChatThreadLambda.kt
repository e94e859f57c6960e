/*
 * Asks the api to find the thread for a chat, the current user and a user list, or create it, and
 * returns the response as is.
 */
package app.chat

import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO

class FindChatThreadLambda(
    private val chatRepository: ChatRepository,
    private val chatId: String,
    private val currentUserId: String,
    private val userIds: List<String>
) {
    suspend operator fun invoke() =
        chatRepository.api.findOrCreateChatThread(FindChatThreadRequestBodyDTO(chatId, currentUserId, userIds))
}
