/*
 * Uploads one stream; fileName goes only into the DocumentSource, while the name passed separately
 * to uploadFile is read again from fileUri through getFileName.
 */
package app.attachments.coroutines

import android.net.Uri
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream

suspend fun uploadStreamCoroutine(dialog: AttachmentsBottomSheetDialog, inputStream: InputStream?, fileName: String, fileUri: Uri): Unit {
    dialog.viewModel.uploadFile(inputStream, dialog.requireContext().cacheDir.path, DocumentSource(fileUri, fileName), dialog.getFileName(fileUri), dialog.getFileSize(fileUri))
}
