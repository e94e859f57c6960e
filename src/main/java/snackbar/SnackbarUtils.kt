package snackbar

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** The app's styled snackbars. */
object SnackbarUtils {

    /**
     * A long snackbar on [view]: [title] in bold over [message], the drawable [iconRes] at its start,
     * in [backgroundColor] and [textColor] (colour values); [actionText], when given, is an action
     * that closes it, and [dismissOnTap] lets a tap anywhere on it close it.
     */
    fun makeSnackbar(
        view: View,
        message: String,
        actionText: String?,
        iconRes: Int,
        backgroundColor: Int,
        textColor: Int,
        dismissOnTap: Boolean,
        title: String?,
    ): Snackbar {
        val text = SpannableStringBuilder()
        if (!title.isNullOrEmpty()) {
            text.append(title, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append('\n')
        }
        text.append(message)
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
            .setBackgroundTint(backgroundColor)
            .setTextColor(textColor)
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
            maxLines = 4
            setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
            compoundDrawablePadding = paddingStart
        }
        if (actionText != null) snackbar.setAction(actionText) { snackbar.dismiss() }
        if (dismissOnTap) snackbar.view.setOnClickListener { snackbar.dismiss() }
        return snackbar
    }
}
