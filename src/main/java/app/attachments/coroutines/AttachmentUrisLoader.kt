/*
 * Suspends to turn a list of picked URIs into ImageEdit entries. It copies each URI to a file on
 * the IO dispatcher, then passes all the entries to onImagesPicked in one call.
 */
package app.attachments.coroutines

import android.net.Uri
import app.imageedit.ImageEdit
import app.ui.controls.fileFromUri
import app.utils.isFirstIndex
import com.branelor.attachments.AttachmentsBottomSheetDialog
import kotlinx.coroutines.withContext

internal class AttachmentUrisLoader(
    private val uris: List<Uri>,
    private val attachmentsDialog: AttachmentsBottomSheetDialog,
) {
    suspend fun load() {
        val imageEdits = mutableListOf<ImageEdit>()
        // The copies run one after another, each finishing before the next starts, so the list
        // keeps the order of uris.
        uris.forEachIndexed { index, uri ->
            val imageEdit = ImageEdit(
                uri = uri,
                imageDescription = "",
                selected = isFirstIndex(index),
                0,
                imageFile = withContext(attachmentsDialog.dispatchers.io) {
                    attachmentsDialog.requireContext().fileFromUri(
                        uri,
                    )
                },
            )
            imageEdits.add(imageEdit)
        }
        // An empty uris list produces no callback.
        if (imageEdits.isNotEmpty()) {
            attachmentsDialog.onImagesPicked.invoke(imageEdits)
        }
    }
}
