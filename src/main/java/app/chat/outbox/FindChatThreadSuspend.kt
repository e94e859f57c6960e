package app.chat.outbox

import data.result.ApiError
import data.result.SuccessState

class FindChatThreadSuspend(
    private val dependencies: MessagesThreadDeps,
    private val threadId: String,
    private val chatId: String,
    private val participantIds: List<String>
) {
    suspend fun find(): ChatThreadLookup {
        val response = dependencies.messagesThreadRepository.fetchChatThreadById(
            threadId = threadId,
            chatId = chatId,
            participantIds = participantIds
        )
        return when (response) {
            is SuccessState<*> -> ThreadSuccess(response.data)
            is ApiError<*> -> {
                // Code 5 maps to cancellation; every other API code becomes a navigation action.
                when (response.code) {
                    5 -> FindChatThreadCancelled
                    else -> ActivityNavigationAction(response.code)
                }
            }
            else -> error("Illegal state for FindChatThreadUseCase.")
        }
    }
}
