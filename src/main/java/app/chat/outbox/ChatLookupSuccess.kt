/*
 * Holds a found chat thread as a ChatLookupResult; toString prints it under the name Success.
 */
package app.chat.outbox

import com.branelor.chat.provider.domain.models.ChatThreadData

data class ChatLookupSuccess(val chat: ChatThreadData) : ChatLookupResult {
    override fun toString() = "Success(chat=$chat)"
}
