/*
 * Shows a dialog built from fragment_staff_dialog, with its four views wired into an
 * ActionLayoutBinding by hand. onCreateView creates the binding, onViewCreated attaches the button
 * listeners through it, and onDestroyView clears it, so the binding exists only while the view
 * does. The host supplies onConfirm for the secondary button.
 */
package com.branelor.auth.login.ui

import com.branelor.app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ActionLayoutBinding
import androidx.viewbinding.ViewBindings
import app.login.StaffUserDialogClickListener

@AndroidEntryPoint
class StaffUserDialog : Hilt_StaffUserDialog() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in this class throw
     * outside that window.
     */
    private var binding: ActionLayoutBinding? = null
    /**
     * Defaults to an empty lambda, so if the host never assigns it, the secondary button only
     * closes the dialog.
     */
    var onConfirm: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_staff_dialog, container, false)
        // Each lookup throws with the resource name when the layout lacks the view, so a layout
        // change fails at inflation instead of later on a null button.
        val addToHomeScreen = ViewBindings.findChildViewById<MaterialButton>(root, R.id.addToHomeScreen)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.addToHomeScreen),
            )
        val continueToBrowser = ViewBindings.findChildViewById<MaterialButton>(root, R.id.continueToBrowser)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.continueToBrowser),
            )
        val description = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.instructionsHeader)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.instructionsHeader),
            )
        val header = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.staffUseWarning)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.staffUseWarning),
            )
        // The root is cast to ConstraintLayout, so the layout's top element must be one or this
        // throws ClassCastException.
        binding = ActionLayoutBinding(root as ConstraintLayout, addToHomeScreen, continueToBrowser, description, header, 4)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected even though the
        // fragment manager may still hold this dialog instance.
        binding = null
    }

    /**
     * Requires binding set by onCreateView; the primary button only dismisses, while the secondary
     * one runs the onConfirm callback and then dismisses (StaffUserDialogClickListener kind 0).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding!!) {
        (primaryButton as MaterialButton).setOnClickListener {
            dismiss()
        }
        (secondaryButton as MaterialButton).setOnClickListener(StaffUserDialogClickListener(this@StaffUserDialog, 0))
    }
}
