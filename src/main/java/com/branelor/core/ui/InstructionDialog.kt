/*
 * A dialog fragment that shows an optional title, an HTML-formatted message and up to two buttons,
 * all taken from properties its opener sets before the dialog is shown. onCreateView reads those
 * properties once to fill the layout, hides the title and any button that has no text, and hands
 * both buttons to click listeners. onDismiss then runs action however the dialog was closed, and
 * onCreateDialog makes the window background transparent.
 */
package com.branelor.core.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.controls.InstructionDialogClickListener
import databinding.DialogInstructionBinding

class InstructionDialog : DialogFragment() {
    private lateinit var binding: DialogInstructionBinding

    var title: String? = null
    var message: String? = null

    /**
     * Defaults to the OK label; setting it to null hides the positive button.
     */
    var positiveButtonTextRes: Int? = R.string.OK
    /**
     * Null by default, so the negative button stays hidden unless a label is set.
     */
    var negativeButtonTextRes: Int? = null

    var onPositiveClick: () -> Unit = { }
    var onNegativeClick: () -> Unit = { }

    /** Runs once the dialog closes, whichever way. */
    var action: () -> Unit = { }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Recreated by the system (after a rotation), the dialog has lost its texts and callbacks,
        // which only its opener sets: it closes instead.
        if (savedInstanceState != null) dismiss()
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_instruction, container, false)
        binding.tvTitle.apply {
            text = title ?: ""
            // A null or empty title removes the title view (GONE, not just invisible), so it
            // leaves no blank space.
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
        binding.btnPositive.apply {
            if (positiveButtonTextRes != null) {
                setText(positiveButtonTextRes!!)
                visibility = View.VISIBLE
            } else
                visibility = View.GONE
        }
        binding.btnNegative.apply {
            if (negativeButtonTextRes != null) {
                setText(negativeButtonTextRes!!)
                visibility = View.VISIBLE
            } else
                visibility = View.GONE
        }
        // From Android N on, the message is parsed in compact HTML mode; older versions use the
        // one-argument parse. A null message leaves the text empty.
        binding.tvMessage.text =
            message?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                it,
                Html.FROM_HTML_MODE_COMPACT
            ) else Html.fromHtml(it) } ?: ""
        binding.tvMessage.movementMethod = ScrollingMovementMethod() //enable scroll
        binding.btnPositive.setOnClickListener(InstructionDialogClickListener(this, 0))
        binding.btnNegative.setOnClickListener(InstructionDialogClickListener(this, 1))
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling. When the dialog is opened through show, this is
        // the caller's callback; otherwise it is the empty default.
        action()
    }

    companion object {
        /** Shows [title] and [description] with the OK button; [action] runs once it closes. */
        fun show(fm: FragmentManager, title: String?, description: String?, action: () -> Unit) {
            val dialog = InstructionDialog()
            dialog.title = title
            dialog.message = description
            dialog.action = action
            // The fragment manager tags the dialog with the class's simple name.
            dialog.show(fm, InstructionDialog::class.simpleName)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The transparent window lets the layout's own background and shape show instead of
            // the default dialog frame.
            this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
}
