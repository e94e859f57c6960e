/*
 * Sends a message's flag update through the repository, then saves a copy of the message locally
 * with a status that records whether the update succeeded.
 */
package app.chat.outbox

import app.bindingadapters.ResendMessageUseCase
import com.branelor.chat.provider.domain.models.Message
import data.result.Success

class UpdateMessageStatus(
    private val dependencies: ResendMessageUseCase,
    private val message: Message,
    private val isSent: Boolean
) {
    suspend fun update(): UpdateMessageStatusResult = with(dependencies.repository) {
        // Only a Success result stores status 3 and returns MessageUpdated; any other result
        // stores status 2 and returns MessageNotSent.
        return@with if (updateMessageFlagged(message, isSent) is Success) {
            saveMessage(message.copy(status = 3))
            MessageUpdated
        } else {
            saveMessage(message.copy(status = 2))
            MessageNotSent()
        }
    }
}
