package app.controls

import android.view.View
import app.ui.controls.ViewUtils

/** Shows string [messageId] in a snackbar on this view. */
fun View.showSnackbar(messageId: Int) = ViewUtils.showSnackbar(this, messageId, false)

/** Shows [message] in a snackbar on this view, styled as an error when [isError]. */
fun View.showSnackbarMessage(message: String, isError: Boolean) = ViewUtils.showSnackbar(this, message, isError)
