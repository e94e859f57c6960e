/*
 * Sends a create-attachment request for the file name in the view model's current folder and
 * passes each result to AttachmentUploadCollector. The constructor's folder is used only for the
 * local file that the collector writes and uploads.
 */
package app.attachments.coroutines

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import java.io.InputStream

class CreateAttachmentJob(
    private val viewModel: AttachmentPickerViewModel,
    private val stream: InputStream?,
    private val fileName: String,
    private val folder: String,
) {
    suspend fun run() {
        val currentFolder = viewModel.currentFolder.value.orEmpty()
        val mimeType = AttachmentPickerViewModel.getMimeType(fileName)
        viewModel.repository.createAttachment(
            currentFolder,
            CreateAttachmentRequestDTO(fileName, mimeType)
        ).collect(AttachmentUploadCollector(viewModel, stream, folder, fileName))
    }
}
