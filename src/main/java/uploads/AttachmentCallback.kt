package uploads

import androidx.lifecycle.viewModelScope
import app.attachments.coroutines.AttachmentPickerViewModel
import app.chat.messages.MessagesViewModel
import app.chat.messages.showErrorSnackbar
import app.chat.messages.toAttachmentUI
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import result.ApiError
import result.ApiResult
import result.SuccessState

/**
 * Uploads a file picked in the chat thread, as the attachments sheet's AttachmentUploadCollector
 * does: once the attachment is created on the server, [stream] is written to [fileName] in
 * [folder] and put to the attachment's presigned URL; then the attachment joins the next message
 * (MessagesViewModel.addAttachment). A failure shows the thread's error.
 */
class AttachmentCallback(
    private val viewModel: MessagesViewModel,
    private val stream: InputStream,
    private val folder: String,
    private val fileName: String,
) : FlowCollector<ApiResult<CreateAttachmentResponse?>> {

    override suspend fun emit(value: ApiResult<CreateAttachmentResponse?>) {
        when (value) {
            is SuccessState -> {
                val attachment = viewModel.attachmentsUIDataMapper.toAttachment(value.data!!)
                val path = "$folder/$fileName"
                AttachmentPickerViewModel.copyStreamToFile(stream, path)
                viewModel.attachmentsRepository.uploadFile(
                    File(path),
                    attachment.presigned_url,
                    viewModel.getMimeType(fileName)
                ).collect { result ->
                    when (result) {
                        is SuccessState -> viewModel.viewModelScope.launch { viewModel.addAttachment(toAttachmentUI(attachment)) }
                        is ApiError -> viewModel.viewModelScope.launch { showErrorSnackbar(viewModel) }
                        else -> {}
                    }
                }
            }
            is ApiError -> viewModel.viewModelScope.launch { showErrorSnackbar(viewModel) }
            else -> {}
        }
    }
}
