/*
 * Asks the repository to create an attachment record for one file in the view model's current
 * folder, with a null folder sent as an empty string. Each emitted result becomes a view-model
 * effect: a success publishes the response with its mapped attachment, an error shows the generic
 * message, and anything else sets loading.
 */
package app.attachments.coroutines

import com.branelor.attachments.R
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.SuccessState
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import kotlinx.coroutines.launch

class AttachmentRequestJob(
    private val viewModel: AttachmentPickerViewModel,
    private val fileName: String,
) {
    suspend fun run() {
        val folder = viewModel.currentFolder.value
        val mimeType = AttachmentPickerViewModel.getMimeType(fileName)
        viewModel.repository.createAttachment(
            folder.orEmpty(),
            CreateAttachmentRequestDTO(fileName, mimeType)
        ).collect { result ->
            viewModel.viewModelScope.launch {
                when (result) {
                    is SuccessState -> {
                        val dto = result.data!!
                        val attachment = viewModel.mapper.toAttachment(dto)
                        viewModel.attachmentPublisher.publish(Pair(dto, attachment))
                    }
                    is ApiError -> viewModel.showErrorMessage(R.string.generic_error_message)
                    else -> viewModel.loadingLive.value = true
                }
            }
        }
    }
}
