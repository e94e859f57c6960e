/*
 * Emits the actual-language string resource, flagged false, through the view model's translation
 * state.
 */
package app.chat.messages

import com.branelor.chat.R
import app.common.state.ClassInfoState

suspend fun showInfoSnackbar(viewModel: ChatViewModel) {
    viewModel.translationState.emit(ClassInfoState(R.string.actual_language, false))
}
