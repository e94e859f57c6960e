package app.chat.outbox

import com.branelor.chat.provider.domain.models.Chat

/**
 * Lookup result for a found chat; toString prints only the chat.
 */
data class ChatLookupSuccess(val chat: Chat) : ChatLookupResult {
    override fun toString() = "Success(chat=$chat)"
}
