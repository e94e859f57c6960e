package app.attachments.coroutines

import app.imageedit.ImageEdit
import app.ui.controls.ViewUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog

/**
 * A null list uploads nothing. Images that are not allowed are skipped without any message.
 */
suspend fun uploadAllCoroutine(images: ArrayList<ImageEdit>?, dialog: AttachmentsBottomSheetDialog): Unit {
    if (images != null) {
        for (image in images) {
            if (dialog.isAttachmentAllowed(image.imageUri)) {
                // Runs before each upload, so for a batch it runs once per allowed image.
                dialog.p0(false)
                val inputStream = dialog.c0().contentResolver.openInputStream(image.imageUri)
                // File URIs take their last path segment as the name, or an empty string when
                // there is none; other schemes ask the dialog for the name.
                val extractedFileName = if (image.imageUri.scheme == "file") {
                    image.imageUri.lastPathSegment ?: ""
                } else dialog.getFileName(image.imageUri)
                dialog.getViewModel()
                    .uploadFile(inputStream, ViewUtils.sourceTag(dialog), image, extractedFileName, AttachmentsBottomSheetDialog.getFileSize(dialog, image.imageUri))
            }
        }
    }
}
