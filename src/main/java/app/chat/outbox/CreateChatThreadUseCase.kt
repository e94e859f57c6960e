package app.chat.outbox

import app.audio.DispatchersProvider
import app.chat.ChatRepository
import result.SuccessState

/** Creates the thread of a new message: of the class, among the recipients chosen. */
class CreateChatThreadUseCase(
    private val repository: ChatRepository,
    private val dispatchers: DispatchersProvider,
) {
    suspend operator fun invoke(classId: String, participants: List<String>): ChatThreadResult =
        when (val response = repository.createChatThread(classId, participants)) {
            is SuccessState -> DataSuccess(response.data)
            else -> ThreadUnavailable((response as? result.ApiError)?.code ?: 0)
        }
}
