package com.branelor.core.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.branelor.core.ui.customviews.PermissionEmbedded
import app.ui.controls.PermissionDialogAction

/**
 * Fields must be set before the view is created; they are copied into the embedded content once,
 * in onCreateView.
 */
class PermissionDialog : DialogFragment() {
    var title: String = ""
    var description: String = ""
    var acceptButtonText: String = ""
    var denyButtonText: String = ""
    var largeDrawable: Drawable? = null

    var onAcceptClick: () -> Unit = { /* default action - do nothing */ }
    var onCancelClick: () -> Unit = { /* default action - do nothing */ }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Recreated by the system (after a rotation), the dialog has lost its texts and callbacks,
        // which only its opener sets: it closes instead.
        if (savedInstanceState != null) dismiss()
        // requestFeature only works before the window receives content, so it runs here, before
        // the view is returned.
        requireDialog().window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Null parent: the dialog installs this view as its content itself.
        val view = inflater.inflate(R.layout.dialog_permission, null, false)
        val child = view.findViewById<PermissionEmbedded>(R.id.dialogContent)!!
        // false selects the non-small variant of the embedded content.
        child.smallDialog = false
        child.acceptButton = acceptButtonText
        child.denyButton = denyButtonText
        child.titleText = title
        child.subtitleText = description
        child.largeDrawable = largeDrawable
        // Accept uses kind 0 and cancel uses kind 1 of the same action class.
        child.setOnAcceptClickListener(PermissionDialogAction(this, 0))
        child.setOnCancelClickListener(PermissionDialogAction(this, 1))
        return view
    }

    override fun onStart() {
        super.onStart()
        // The content has no width of its own in a wrapping window: the dialog takes the screen's width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /* Removes a default background color to show the customized one */
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        /** Shows [title], [description] and [icon]; the positive button only closes, the negative one runs [permissionAction]. */
        fun show(
            fm: FragmentManager,
            title: String,
            description: String,
            icon: Drawable?,
            positiveButtonLabel: String,
            negativeButtonLabel: String,
            permissionAction: () -> Unit,
        ) {
            val dialog = PermissionDialog()
            dialog.title = title
            dialog.description = description
            dialog.largeDrawable = icon
            dialog.acceptButtonText = positiveButtonLabel
            dialog.denyButtonText = negativeButtonLabel
            dialog.onCancelClick = permissionAction
            dialog.show(fm, PermissionDialog::class.simpleName)
        }
    }
}
