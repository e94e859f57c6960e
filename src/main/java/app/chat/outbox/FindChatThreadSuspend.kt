/*
 * Fetches one chat thread by id for the current user and the listed users, then maps the
 * repository response onto three ChatThreadLookup outcomes: found, not found, or error.
 */
package app.chat.outbox

import result.ApiError
import result.SuccessState

class FindChatThreadSuspend(
    private val dependencies: MessagesThreadDeps,
    private val chatId: String,
    private val currentUserId: String,
    private val userIds: List<String>
) {
    suspend fun find(): ChatThreadLookup {
        val response = dependencies.messagesThreadRepository.fetchChatThreadById(
            chatId = chatId,
            currentUserId = currentUserId,
            userIds = userIds
        )
        // A response that is neither SuccessState nor ApiError is reported as ChatThreadError, the
        // same as any ApiError code other than 5.
        return when (response) {
            is SuccessState<*> -> ThreadSuccess(response.data)
            is ApiError<*> -> {
                // Code 5 (the service's not-found) means no thread among the users yet; every other code is an error.
                when (response.code) {
                    5 -> ChatThreadNotFound
                    else -> ChatThreadError
                }
            }
            else -> ChatThreadError
        }
    }
}
