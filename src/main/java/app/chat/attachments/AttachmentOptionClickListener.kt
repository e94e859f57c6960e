package app.chat.attachments

import android.view.View
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog

class AttachmentOptionClickListener(
    val dialog: AttachmentOptionsBottomSheetDialog,
    val optionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (optionType) {
            // Close reports 7 before calling k0, unlike every other option, which calls k0 first.
            0 -> close()
            1 -> gallery()
            2 -> flagOrAssignment()
            3 -> selfAttendance()
            4 -> scanQrCode()
            else -> {
                // Unknown option types fall back to the same result, 1, in every case.
                dialog.k0()
                dialog.onAttachmentOptionSelected(1)
            }
        }
    }

    private fun scanQrCode() {
        dialog.k0()
        dialog.onAttachmentOptionSelected(2)
    }

    private fun selfAttendance() {
        dialog.k0()
        dialog.onAttachmentOptionSelected(4)
    }

    private fun flagOrAssignment() {
        dialog.k0()
        // A resolved flag reports 6, an unresolved one 5.
        if (dialog.attachment.flagDetails.isResolved) {
            dialog.onAttachmentOptionSelected(6)
        } else {
            dialog.onAttachmentOptionSelected(5)
        }
    }

    private fun gallery() {
        dialog.k0()
        dialog.onAttachmentOptionSelected(3)
    }

    private fun close() {
        dialog.onAttachmentOptionSelected(7)
        dialog.k0()
    }

}
