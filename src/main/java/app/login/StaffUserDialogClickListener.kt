/*
 * Serves both buttons of the staff dialog from one listener: id 0 runs the dialog's onConfirm
 * callback and then dismisses the dialog, while any other id only dismisses it.
 */
package app.login

import android.view.View
import com.branelor.auth.login.ui.StaffUserDialog

class StaffUserDialogClickListener(
    private val dialog: StaffUserDialog,
    private val id: Int
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (id) {
            0 -> {
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
