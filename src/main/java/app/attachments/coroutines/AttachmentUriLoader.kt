/*
 * Suspends to turn one optional picked URI into a single ImageEdit with selected set. It copies
 * the URI to a file on the dialog's IO dispatcher, then passes the one-item list to
 * onImagesPicked.
 */
package app.attachments.coroutines

import android.net.Uri
import app.imageedit.ImageEdit
import app.ui.controls.fileFromUri
import com.branelor.attachments.AttachmentsBottomSheetDialog
import kotlinx.coroutines.withContext

internal class AttachmentUriLoader(
    private val uri: Uri?,
    private val attachmentsDialog: AttachmentsBottomSheetDialog,
) {
    suspend fun load() {
        // A null uri does nothing, and onImagesPicked is not called.
        uri?.let {
            attachmentsDialog.onImagesPicked.invoke(
                listOf(
                    ImageEdit(
                        uri = uri,
                        imageDescription = "",
                        selected = true,
                        0,
                        imageFile = withContext(attachmentsDialog.dispatchers.io) {
                            // load stays suspended until the file copy returns, so the ImageEdit
                            // is built only afterwards.
                            attachmentsDialog.requireContext().fileFromUri(
                                uri,
                            )
                        },
                    )
                )
            )
        }
    }
}
