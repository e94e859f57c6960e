/*
 * Uploads each image that getIsAttachmentAllowed accepts, in list order, and does nothing for a
 * null list. The dialog becomes non-cancelable before the first upload. File-scheme URIs take
 * their last path segment as the name, or an empty string, while other URIs use getFileName.
 */
package app.attachments.coroutines

import app.imageedit.ImageEdit
import com.branelor.attachments.AttachmentsBottomSheetDialog

suspend fun uploadAllCoroutine(images: ArrayList<ImageEdit>?, dialog: AttachmentsBottomSheetDialog): Unit {
    if (images != null) {
        for (image in images) {
            if (dialog.getIsAttachmentAllowed(image.uri)) {
                dialog.isCancelable = false
                val inputStream = dialog.requireContext().contentResolver.openInputStream(image.uri)
                val extractedFileName = if (image.uri.scheme == "file") {
                    image.uri.lastPathSegment ?: ""
                } else dialog.getFileName(image.uri)
                dialog.viewModel
                    .uploadFile(inputStream, dialog.requireContext().cacheDir.path, image, extractedFileName, dialog.getFileSize(image.uri))
            }
        }
    }
}
