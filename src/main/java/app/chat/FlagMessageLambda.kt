/*
 * Flags one message through the api. The message id goes in both the call argument and the body,
 * and reason fills two body fields.
 */
package app.chat

import com.branelor.chat.provider.repository.remote.models.FlagMessageApiDTO

class FlagMessageLambda(
    private val chatRepository: ChatRepository,
    private val messageId: String,
    private val reason: String,
    private val userId: String
) {
    suspend operator fun invoke() =
        chatRepository.api.flagMessage(messageId, FlagMessageApiDTO(messageId, reason, userId, reason))
}
