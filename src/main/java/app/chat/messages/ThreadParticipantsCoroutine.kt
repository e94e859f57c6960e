package app.chat.messages

import com.branelor.chat.ui.models.ThreadUI
import results.dataOrNull

suspend fun threadParticipantsCoroutine(
    viewModel: MessagesViewModel,
    it: ThreadUI
) {
    // The signed-in user as the use case answers it (userState() starts empty inside a coroutine).
    val userId = viewModel.getRoomsUser.getUser().dataOrNull()?.id.orEmpty()
    // Emits a copy of the thread without the current user, so only other participants remain.
    viewModel.selectedThread.emit(
        it.copy(participants = it.participants.filter { participant ->
            participant.id != userId
        })
    )
}
