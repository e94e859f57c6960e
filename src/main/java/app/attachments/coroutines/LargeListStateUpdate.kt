/*
 * Sets the button state's first flag when there are ten or more attachments, keeps the second
 * flag, and emits the result.
 */
package app.attachments.coroutines

import com.branelor.attachments.provider.domain.Attachment

class LargeListStateUpdate(
    private val viewModel: AttachmentPickerViewModel,
    private val attachments: List<Attachment>?,
) {
    suspend fun run() {
        val state = viewModel.stateHolder()
        val oldState = viewModel.state().value
        // A null list counts as not exceeding the limit.
        val exceedingLimit = attachments?.let { it.size >= 10 } ?: false
        val newState = ButtonState(exceedingLimit, oldState.isSecondDisabled)
        state.emit(newState)
    }
}
