package app.ui.controls

import com.branelor.core.ui.PermissionDialog

/**
 * Button action of a [PermissionDialog]: kind 0 runs the dialog's accept action, kind 1 its cancel
 * action; either way the dialog is closed.
 */
class PermissionDialogAction(
    private val dialog: PermissionDialog,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        if (kind == 0) dialog.onAcceptClick() else dialog.onCancelClick()
        dialog.dismiss()
    }
}
