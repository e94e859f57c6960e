/*
 * Handles taps on the document bottom sheet's rows and chooses the action by the id fixed at
 * construction. Id 0 downloads, 1 opens the details, 2 opens the download URL, 3 opens the link,
 * and any other id copies the download URL to the clipboard. The download, details and link
 * actions dismiss the sheet first. They then pass an event built from documentOptions to the
 * sheet's documentClickListener.
 */
package app.callbacks2

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import app.documents.DownloadDocument
import app.documents.OpenDocumentDetail
import app.documents.OpenLink
import app.ui.controls.openUrl
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog

/**
 * The id is never reassigned, so each listener instance serves one row.
 */
class DocumentsSheetClickListener(
    private val dialog: DocumentsBottomSheetDialog,
    val id: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                // On Android 11 and later the download event is sent at once, with no permission
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dialog.dialog?.dismiss()
                    dialog.documentClickListener.invoke(DownloadDocument(dialog.documentOptions))
                } else {
                    // Storage permission is only requested before Android 11
                    dialog.permissionsManager.requestPermissionIfNeeded(
                        dialog,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        DocumentsSheetLambda(dialog, 0),
                        { dialog.documentClickListener.invoke(DownloadDocument(dialog.documentOptions)) },
                        DocumentsSheetLambda(dialog, 1),
                    )
                }
            }

            1 -> {
                dialog.dialog?.dismiss()
                dialog.documentClickListener.invoke(OpenDocumentDetail(dialog.documentOptions))
            }

            2 -> {
                // The sheet stays open here, unlike for ids 0, 1 and 3.
                dialog.requireContext().openUrl(dialog.documentOptions.downloadUrl)
            }

            3 -> {
                dialog.dialog?.dismiss()
                dialog.documentClickListener.invoke(OpenLink(dialog.documentOptions))
            }

            else -> {
                // Any id outside 0 to 3, negatives included, falls through to the copy action. The
                // same string resource labels both the clip and the toast.
                val clipboard =
                    dialog.requireActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    dialog.requireContext()
                        .getString(R.string.copyToClipboard),
                    dialog.documentOptions.downloadUrl
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    dialog.requireContext(),
                    R.string.copyToClipboard,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
