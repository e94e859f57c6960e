/*
 * Looks up a thread by id and, when it is found, makes it the selected thread, opens it and
 * reports ExistingThread; an empty lookup reports Error instead.
 */
package app.chat.messages

import com.branelor.chat.ui.models.ThreadUI
import app.chat.outbox.ChatLookupResult
import app.chat.outbox.ChatLookupEmpty
import app.chat.outbox.ChatLookupSuccess

class OpenThreadJob(
    private val viewModel: MessagesViewModel,
    private val thread: ThreadUI
) {

    suspend fun run() {
        when (val result = viewModel.getChatThreadUseCase.check(thread.id)) {
            ChatLookupEmpty -> {
                viewModel.errorLiveData.value = ThreadError.Error
            }
            is ChatLookupSuccess -> {
                val foundThread = viewModel.uiMapper.toThreadUI(result.chat)

                // The selected thread is set before openChatThread runs.
                viewModel.selectedThread.value = foundThread
                viewModel.openChatThread(foundThread)
                viewModel.errorLiveData.value = ThreadError.ExistingThread
            }
        }
        // This runs after either branch, so translation is set from the passed thread even when
        // the lookup found nothing.
        viewModel.setChatTranslation(thread.id, thread.translateMessages)
    }
}
