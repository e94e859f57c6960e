package app.chat.outbox

import app.audio.DispatchersProvider
import app.chat.ChatRepository

/**
 * Creates the thread of a new message: of the class, among the recipients chosen; its members are
 * stored (FindChatThreadData).
 */
class CreateChatThreadUseCase(
    val repository: ChatRepository,
    private val dispatchers: DispatchersProvider,
) {
    suspend operator fun invoke(classId: String, participants: List<String>): ChatThreadResult =
        FindChatThreadData(this, classId, participants).find()
}
