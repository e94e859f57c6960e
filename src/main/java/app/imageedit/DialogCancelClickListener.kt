package app.imageedit

import android.content.DialogInterface

/** A dialog's cancel button: it closes the dialog ([kind] 1, the editor's delete dialog). */
class DialogCancelClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
