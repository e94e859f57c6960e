/*
 * Rebuilds the button state with a new second flag computed from the attachments, keeps the first
 * flag, and emits the result to the state holder.
 */
package app.attachments.coroutines

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentType

class FileAttachmentStateUpdate(
    private val viewModel: AttachmentPickerViewModel,
    private val attachments: List<Attachment>?,
) {
    suspend fun run() {
        val state = viewModel.stateHolder()
        val oldState = viewModel.state().value
        // True only when the count of FILE-type attachments equals maxDocuments exactly; a null
        // list gives false.
        val exceedingMaxDocumentLimit =
            attachments?.filter { attachment ->
                viewModel.mapper.map(attachment).attachmentType == AttachmentType.FILE
            }?.size == viewModel.maxDocuments
        val newState = ButtonState(oldState.isDisabled, exceedingMaxDocumentLimit)
        state.emit(newState)
    }
}
