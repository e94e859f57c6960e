package app.bindingadapters

import app.chat.ChatRepository
import app.chat.outbox.UpdateMessageStatus
import app.chat.outbox.UpdateMessageStatusResult
import com.branelor.chat.provider.domain.models.Message

/**
 * Sends a failed message again (the thread's SendMessageJob, the failed message sheet's resend):
 * UpdateMessageStatus sends it through [repository] and stores it with its new status.
 */
class ResendMessageUseCase(val repository: ChatRepository) {
    suspend fun flagMessage(message: Message, sending: Boolean): UpdateMessageStatusResult =
        UpdateMessageStatus(this, message, sending).update()
}
