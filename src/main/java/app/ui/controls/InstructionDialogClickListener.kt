package app.ui.controls

import android.view.View
import com.branelor.core.ui.InstructionDialog

/**
 * Button listener of an [InstructionDialog]: which 0 runs the dialog's positive action, which 1 its
 * negative action; either way the dialog is closed.
 */
class InstructionDialogClickListener(
    private val dialog: InstructionDialog,
    private val which: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (which == 0) dialog.onPositiveClick() else dialog.onNegativeClick()
        dialog.dismiss()
    }
}
