package app.chat.messages

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import java.io.InputStream
import uploads.AttachmentCallback

internal suspend fun MessagesViewModel.createAttachmentCoroutine(
    fileName: String,
    fileInputStream: InputStream,
    job: String
) {
    val viewModel = this
    // The MIME type is looked up by the file's name; the callback gets the stream, the folder
    // ([job], the screen's upload folder) and the name for the upload.
    viewModel.attachmentsRepository.createAttachment(
        "chat_threads",
        CreateAttachmentRequestDTO(fileName, viewModel.getMimeType(fileName))
    ).collect(AttachmentCallback(viewModel, fileInputStream, job, fileName))
}
