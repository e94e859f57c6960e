/*
 * Handles a create-attachment result for an image. On success the optional stream is decoded into
 * a bitmap, saved under the folder, and the saved file is uploaded to the attachment's presigned
 * URL. The upload's results complete the upload, show the generic error message or set loading. A
 * creation error shows the message, and other creation results set loading.
 */
package app.attachments.coroutines

import com.branelor.attachments.R
import android.graphics.BitmapFactory
import app.api.ApiError
import app.api.ApiResult
import app.api.SuccessState
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import java.io.File
import java.io.InputStream

class ImageAttachmentJob(
    private val viewModel: AttachmentPickerViewModel,
    private val stream: InputStream?,
    private val folder: String,
    private val fileName: String?,
) {
    suspend fun run(value: ApiResult<CreateAttachmentResponse?>) {
        when (value) {
            is SuccessState -> {
                val attachment = viewModel.mapper.toAttachment(value.data!!)
                // use closes the stream after decoding. A missing stream, a null decoded bitmap or
                // a null saved file skips the upload entirely.
                val file = stream?.use { BitmapFactory.decodeStream(it) }?.let {
                    AttachmentPickerViewModel.saveBitmap(it, folder, fileName ?: "")
                }
                file?.let {
                    viewModel.repository.uploadFile(
                        it,
                        attachment.presigned_url,
                        AttachmentPickerViewModel.getMimeType(fileName.orEmpty())
                    ).collect { result ->
                        when (result) {
                            is SuccessState -> viewModel.onUploadComplete(attachment)
                            is ApiError -> viewModel.showErrorMessage(R.string.generic_error_message)
                            else -> viewModel.loadingLive.value = true
                        }
                    }
                }
            }
            is ApiError -> viewModel.showErrorMessage(R.string.generic_error_message)
            else -> {}
        }
        if (value !is ApiError && value !is SuccessState) {
            viewModel.loadingLive.value = true
        }
    }
}
