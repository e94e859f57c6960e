/*
 * Emits the unknown-error string resource, flagged false, through the view model's translation
 * state.
 */
package app.chat.messages

import com.branelor.chat.R
import app.common.state.ClassInfoState

suspend fun showErrorSnackbar(viewModel: ChatViewModel) {
    viewModel.translationState.emit(ClassInfoState(R.string.unknown_error, false))
}
