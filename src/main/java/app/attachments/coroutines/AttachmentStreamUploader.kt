/*
 * Sends a picked content URI's stream to the dialog's view model for upload. It wraps the stream
 * as a video attachment with the file's name and size and the app cache directory path.
 */
package app.attachments.coroutines

import android.net.Uri
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream

internal class AttachmentStreamUploader(
    private val attachmentsDialog: AttachmentsBottomSheetDialog,
    private val inputStream: InputStream,
    private val contentUri: Uri,
) {
    fun upload() {
        // requireContext throws if the dialog is not attached.
        with(attachmentsDialog) {
            viewModel.uploadFile(
                stream = inputStream,
                cachePath = requireContext().cacheDir.path,
                attachment = VideoAttachment(
                    uri = contentUri,
                    fileName = getFileName(contentUri),
                ),
                fileName = getFileName(contentUri),
                size = getFileSize(contentUri),
            )
        }
    }
}
