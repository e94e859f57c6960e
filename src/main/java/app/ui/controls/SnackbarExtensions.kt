package app.ui.controls

import android.view.View

/** The snackbars of a screen's messages over this view (ViewUtils.showSnackbar). */
fun View.showSnackbar(message: String) = ViewUtils.showSnackbar(this, message, false)

fun View.showSnackbar(message: String, isError: Boolean) = ViewUtils.showSnackbar(this, message, isError)

fun View.showSnackbar(messageId: Int) = ViewUtils.showSnackbar(this, messageId, false)

fun View.showErrorSnackbar(message: String) = ViewUtils.showSnackbar(this, message, true)

fun View.showErrorSnackbar(messageId: Int) = ViewUtils.showSnackbar(this, messageId, true)

/** The name as a file name (sanitizeFileName). */
fun String.toFileName(): String = sanitizeFileName()

/** An error snackbar for a fault shown once in its place (the preview's failed page). */
fun View.showSingleSnackbar(messageId: Int) = ViewUtils.showSnackbar(this, messageId, true)

/** A message over this view as a plain snackbar (the preview's document actions). */
fun View.showSnackbarMessage(message: String) = ViewUtils.showSnackbar(this, message, false)
