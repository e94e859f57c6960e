package viewutils

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks the user to confirm: a dialog with [titleRes] and [messageRes]; its positive button runs
 * [onConfirm], its negative one only closes it.
 */
fun showConfirmation(context: Context, titleRes: Int, messageRes: Int, onConfirm: () -> Unit) {
    MaterialAlertDialogBuilder(context)
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
