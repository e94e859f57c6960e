/*
 * Handles the results of a create-attachment request. On success it maps the response to an
 * attachment, copies the optional stream to folder/fileName, then uploads that file to the
 * attachment's presigned URL. The upload's results then complete the upload, show the generic
 * error message or set loading. A creation error shows the same message, and any other creation
 * result only sets loading.
 */
package app.attachments.coroutines

import com.branelor.attachments.R
import app.api.ApiError
import app.api.ApiResult
import app.api.SuccessState
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector

class AttachmentUploadCollector(
    private val viewModel: AttachmentPickerViewModel,
    private val stream: InputStream?,
    private val folder: String,
    private val fileName: String,
) : FlowCollector<ApiResult<CreateAttachmentResponse?>> {

    override suspend fun emit(value: ApiResult<CreateAttachmentResponse?>) {
        when (value) {
            is SuccessState -> {
                val attachment = viewModel.mapper.toAttachment(value.data!!)

                // With no stream nothing is copied, and the upload reads whatever file already
                // sits at folder/fileName.
                stream?.let {
                    val path = "$folder/$fileName"
                    AttachmentPickerViewModel.copyStreamToFile(it, path)
                }

                val file = File("$folder/$fileName")
                viewModel.repository.uploadFile(
                    file,
                    attachment.presigned_url,
                    AttachmentPickerViewModel.getMimeType(fileName)
                ).collect { result ->
                    when (result) {
                        is SuccessState -> viewModel.onUploadComplete(attachment)
                        is ApiError -> viewModel.showErrorMessage(R.string.generic_error_message)
                        else -> viewModel.loadingLive.value = true
                    }
                }
            }
            is ApiError -> viewModel.showErrorMessage(R.string.generic_error_message)
            else -> {}
        }
        // Results that are neither success nor error fall through the empty branch above, so
        // loading is set here.
        if (value !is ApiError && value !is SuccessState) {
            viewModel.loadingLive.value = true
        }
    }
}
