/*
 * Handles a tap on an entry of the attachment options sheet by dismissing the dialog and reporting
 * one code through onAttachmentOptionSelected. The optionType fixed at construction picks the
 * code: 0 sends 7, 1 sends 3, 2 sends 5 or 6, 3 sends 4, 4 sends 2, and any other value sends 1.
 */
package app.chat.attachments

import android.view.View
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog

class AttachmentOptionClickListener(
    val dialog: AttachmentOptionsBottomSheetDialog,
    val optionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (optionType) {
            // Close reports 7 before dismissing, unlike every other option, which dismisses first.
            0 -> close()
            1 -> gallery()
            2 -> flagOrAssignment()
            3 -> selfAttendance()
            4 -> scanQrCode()
            else -> {
                dialog.dismiss()
                dialog.onAttachmentOptionSelected(1)
            }
        }
    }

    private fun scanQrCode() {
        dialog.dismiss()
        dialog.onAttachmentOptionSelected(2)
    }

    private fun selfAttendance() {
        dialog.dismiss()
        dialog.onAttachmentOptionSelected(4)
    }

    private fun flagOrAssignment() {
        dialog.dismiss()
        // A resolved flag reports 6; an unresolved one reports 5.
        if (dialog.message.flagDetails.isResolved) {
            dialog.onAttachmentOptionSelected(6)
        } else {
            dialog.onAttachmentOptionSelected(5)
        }
    }

    private fun gallery() {
        dialog.dismiss()
        dialog.onAttachmentOptionSelected(3)
    }

    private fun close() {
        dialog.onAttachmentOptionSelected(7)
        dialog.dismiss()
    }

}
