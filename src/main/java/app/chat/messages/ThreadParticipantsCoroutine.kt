/*
 * Emits a copy of the thread to selectedThread with every participant matching the current user's
 * id removed.
 */
package app.chat.messages

import com.branelor.chat.ui.models.ThreadUI

suspend fun threadParticipantsCoroutine(
    viewModel: MessagesViewModel,
    it: ThreadUI
) {
    viewModel.selectedThread.emit(
        it.copy(participants = it.participants.filter { participant ->
            participant.id != viewModel.userState().value.id
        })
    )
}
