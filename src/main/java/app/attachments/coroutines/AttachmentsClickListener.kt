/*
 * Turns a tap on one of the attachment sheet's options into an action chosen by option: 0 and 1
 * open the image picker with an AttachmentsCallback of the same kind, 2 picks a video, and 3 opens
 * any openable document through cameraLauncher. Option 4 shows the link dialog, and every other
 * value shows the Google Drive link dialog.
 */
package app.attachments.coroutines

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog

class AttachmentsClickListener(
    val dialog: AttachmentsBottomSheetDialog,
    val option: Int
 ) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (option) {
            0 -> {
                dialog.openImagePicker(AttachmentsCallback(dialog, 0), true)
            }

            1 -> {
                dialog.openImagePicker(AttachmentsCallback(dialog, 1), false)
            }

            2 -> {
                dialog.videoLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI))
            }

            3 -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                dialog.cameraLauncher.launch(intent)
            }

            // Both link dialogs report back through kinds 2 and 3, which add the entered string to
            // the view model as a Link.
            4 -> {
                val manager = dialog.parentFragmentManager
                val callback = AttachmentsCallback(dialog, 2)
                val linkDialog = InsertLinkBottomSheetDialog()
                linkDialog.onLinkInserted = callback
                linkDialog.show(manager, "javaClass")
            }

            else -> {
                val manager = dialog.parentFragmentManager
                val callback = AttachmentsCallback(dialog, 3)
                val linkDialog = GoogleDriveLinkBottomSheetDialog()
                linkDialog.onLinkInserted = callback
                linkDialog.show(manager, "javaClass")
            }
        }
    }
}
