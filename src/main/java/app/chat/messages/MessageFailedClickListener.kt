/*
 * Click handler for the failed-message sheet: index 0 runs the resend callback, and any other
 * index runs the delete callback.
 */
package app.chat.messages

import android.view.View
import com.branelor.chat.ui.MessageFailedBottomSheetDialog

class MessageFailedClickListener(
    private val dialog: MessageFailedBottomSheetDialog,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Every index other than 0, including negative ones, falls to delete, and both branches
        // dismiss the dialog after the callback.
        when(caseIndex) {
            0 -> {
                dialog.onResendMessageSelected.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.onDeleteMessageSelected.invoke()
                dialog.dismiss()
            }
        }

    }
}
