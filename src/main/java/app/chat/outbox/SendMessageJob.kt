package app.chat.outbox

import app.bindingadapters.SendMessageUseCase
import data.result.Success
import com.branelor.chat.provider.domain.models.Message

/**
 * Stores the message before the network call, so the pending copy exists locally even if the send
 * fails. Afterwards the same id is saved again with the final status.
 */
internal suspend fun SendMessageUseCase.SendMessageJob(
    messageEntity: Message,
    sendPushNotification: Boolean,
): ErrorEvent {

    chatRepository.saveMessage(messageEntity)

    val messageResult =
        chatRepository.updateMessageFlagged(
            message = messageEntity,
            sendPushNotification = sendPushNotification,
        )

    // Any result other than Success counts as a failure and is stored with status 2.
    return when (messageResult) {
        is Success<*> -> {
            // mark as sent
            val updatedMessage = messageEntity.copy(status = 3)
            chatRepository.saveMessage(updatedMessage)
            MessageSent
        }

        else -> {
            // mark as failed
            val updatedMessage = messageEntity.copy(status = 2)
            chatRepository.saveMessage(updatedMessage)
            MessageFailed(messageEntity.id)
        }
    }
}
