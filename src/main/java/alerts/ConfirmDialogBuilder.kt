package alerts

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A dialog that asks to confirm: a title, [params]' message, Cancel and OK with their actions. */
class ConfirmDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {
    val params = Params()

    /** What the dialog says under its title. */
    class Params {
        var message: CharSequence? = null
    }

    fun setNegativeAction(listener: DialogInterface.OnClickListener) = setNegativeButton(android.R.string.cancel, listener)

    fun setPositiveAction(listener: DialogInterface.OnClickListener) = setPositiveButton(android.R.string.ok, listener)

    override fun create(): AlertDialog {
        setMessage(params.message)
        return super.create()
    }
}
