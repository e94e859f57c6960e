/*
 * Wraps a found chat thread as a ChatResult; toString prints it under the name Success.
 */
package app.chat.outbox

import com.branelor.chat.provider.domain.models.ChatThreadData

data class ChatSuccess(val chat: ChatThreadData) : ChatResult {
    override fun toString() = "Success(chat=$chat)"
}
