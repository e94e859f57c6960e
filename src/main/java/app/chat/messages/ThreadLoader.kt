/*
 * Fetches a thread from the repository and, on success, marks it read in the background and
 * navigates to the thread screen with its UI model and source; other results do nothing.
 */
package app.chat.messages

import androidx.lifecycle.viewModelScope
import app.chat.model.Chat
import app.result.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThreadLoader(
    private val viewModel: ReportMessageViewModel,
    private val threadId: String,
    private val uiSource: String?
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.getChatThread(threadId)

        if (result is SuccessState) {
            // The success payload is cast to Chat, so any other data type throws here.
            val threadModel = result.data as Chat
            // Mark the thread as read in the background before opening it
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                ChatEntityQuery(viewModel, threadId).invoke()
            }
            viewModel.navigate(
                ActionMessagesFragmentToMessagesThreadFragment(
                    viewModel.threadUiMapper.toThreadUI(threadModel),
                    uiSource
                )
            )
        }
    }
}
