package app.chat.messages

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import java.io.InputStream
import uploads.AttachmentCallback

private suspend fun createAttachmentCoroutine(
    viewModel: MessagesViewModel,
    threadId: String,
    stream: InputStream,
    filename: String
) {
    // The MIME type is looked up by thread id, not filename; the callback gets the stream and name
    // for the upload.
    viewModel.attachmentsRepository.createAttachment(
        "chat_threads",
        CreateAttachmentRequestDTO(threadId, viewModel.getMimeType(threadId))
    ).collect(AttachmentCallback(viewModel, stream, filename, threadId))
}
