package app.ui.controls

import android.view.View

/** Shows [message] in a snackbar on this view, styled as an error when [isError]. */
fun View.showSnackBar(message: String, isError: Boolean) = ViewUtils.showSnackbar(this, message, isError)

/** Shows string [messageId] in a snackbar on this view, styled as an error when [isError]. */
fun View.showSnackBar(messageId: Int, isError: Boolean) = ViewUtils.showSnackbar(this, messageId, isError)

/** The colour theme attribute [attr] resolves to in this context. */
fun android.content.Context.getColorResource(attr: Int): Int {
    val value = android.util.TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/** Density-independent pixels to screen pixels. */
fun Int.toPx(): Int = ViewUtils.dpToPx(this)
