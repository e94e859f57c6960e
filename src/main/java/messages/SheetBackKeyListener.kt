/*
 * Handles the back key in the messages bottom sheet's dialog. It first pops the sheet's navigation
 * stack, and dismisses the dialog only when nothing is left to pop.
 */
package messages

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet

class SheetBackKeyListener(
    private val sheet: NotificationCenterMessagesBottomSheet,
    private val dialog: Dialog

): DialogInterface.OnKeyListener {

    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Acting only on ACTION_UP keeps one press from firing twice; other events return false.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            event.action == KeyEvent.ACTION_UP
        ) {
            if (sheet.navController.popBackStack())
                return true
            dialog.dismiss()
            return true
        }
        return false
    }
}
