/*
 * Fetches a chat thread from the repository and wraps it in one of two result families chosen by
 * kind; callers get Any and must cast to the family their kind selects.
 */
package app.chat.outbox

import app.chat.ChatRepository
import result.ApiError
import result.SuccessState

class ChatLookup(
    private val repository: ChatRepository,
    // 0 yields ChatLookupResult values, any other value ChatResult values
    private val kind: Int
) {

    suspend fun check(chatId: String): Any {
        return when (kind) {
            0 -> {
                val response = repository.getChatThread(chatId)
                if (response is SuccessState) {
                    ChatLookupSuccess(response.data)
                } else {
                    ChatLookupEmpty
                }
            }
            else -> {
                // Any response that is not SuccessState, whether an ApiError or some other type,
                // becomes ChatLookupAbsent.
                return when (val response = repository.getChatThread(chatId)) {
                    is SuccessState -> ChatSuccess(response.data)
                    is ApiError -> ChatLookupAbsent
                    else -> ChatLookupAbsent
                }
            }
        }
    }
}
