/*
 * Emits the reaction-failed error message to showError, and it may suspend until the emit is
 * accepted.
 */
package app.chat.messages

import com.branelor.chat.R
import outcome.ErrorMessageResId

class ShowErrorJob(private val viewModel: MessagesViewModel) {
    suspend fun run() {
        viewModel.showError.emit(ErrorMessageResId(R.string.title_reaction_failed, false))
    }
}
