/*
 * Runs the translate-banner check and, on a chat result, maps it to a thread for a repository
 * lookup.
 */
package app.chat.messages

import app.chat.outbox.ChatSuccess
import app.chat.outbox.TranslationError
import common.ClassInfoState
import mappers.ThreadUiMapper

private suspend fun translateMessageCoroutine(
    viewModel: MessagesViewModel,
    it: String?
) {
    // A null input is checked as an empty string; TranslationError does nothing.
    when (val chat = viewModel.showTranslateBannerUseCase.check(it ?: "")) {
        is TranslationError -> {}
        is ChatSuccess -> {
            val thread = ThreadUiMapper.map(chat.chat)
            viewModel.messagesThreadRepository.getThreadByIdLD(thread.isActive, thread.id)
            // Only an active thread resets upload progress to ClassInfoState(Any(), false).
            if(thread.isActive){
                viewModel._uploadProgressLiveData.value = ClassInfoState(Any(),false)
            }
        }
    }
}
