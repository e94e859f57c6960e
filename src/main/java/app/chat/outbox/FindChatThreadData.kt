/*
 * Fetches a thread for the given participants from the service's repository, saves its
 * participants when data comes back, and returns either the data or a ThreadUnavailable carrying
 * an error code.
 */
package app.chat.outbox

import app.chat.outbox.CreateChatThreadUseCase as ThreadServiceHolder
import result.ApiError
import result.SuccessState

class FindChatThreadData(
    private val service: ThreadServiceHolder,
    private val threadId: String,
    private val participantIds: List<String>
) {
    suspend fun find(): ChatThreadResult = with(service.repository) {
        val response = fetchChatThread(threadId, participantIds)
        val data = if (response is SuccessState) response.data else null
        return@with if (data != null) {
            saveParticipants(data.participants)
            DataSuccess(data)
        } else {
            // A SuccessState whose data is null also ends up here and yields ThreadUnavailable(0),
            // the same as any response that is not an ApiError.
            when (response) {
                is ApiError -> ThreadUnavailable(response.code)
                else -> ThreadUnavailable(0)
            }
        }
    }
}
