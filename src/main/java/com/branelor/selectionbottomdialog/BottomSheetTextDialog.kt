/*
 * Asks the user to confirm something in a bottom sheet. The title, the message and both button
 * labels come from the arguments bundle. The accept button runs the binding callback before
 * closing, while cancel only closes.
 */
package com.branelor.selectionbottomdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.branelor.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetTextDialog : BottomSheetDialogFragment() {

    /**
     * Run on accept; when null, accept just closes the sheet like cancel.
     */
    var binding: (() -> Unit)? = null

    private var title: String = ""
    private var message: String = ""
    private var acceptText: String = ""
    private var cancelText: String = ""

    private lateinit var titleTV: TextView
    private lateinit var messageTV: TextView
    private lateinit var acceptButton: Button
    private lateinit var cancelButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set. A missing title or message key becomes
        // empty text, and missing button keys fall back to the continue and cancel labels.
        title = requireArguments().getString("title", "")
        message = requireArguments().getString("message", "")
        acceptText = requireArguments().getString("accept_text", requireContext().getString(R.string.label_continue))
        cancelText = requireArguments().getString("cancel_button", requireContext().getString(R.string.label_cancel))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.bottom_sheet_notification_dialog,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The layout must hold all four ids, or the non-null assertions throw.
        titleTV = view.findViewById<TextView>(R.id.title)!!
        messageTV = view.findViewById<TextView>(R.id.message)!!
        acceptButton = view.findViewById<Button>(R.id.action_button)!!
        cancelButton = view.findViewById<Button>(R.id.cancel_button)!!

        titleTV.text = title
        messageTV.text = message
        acceptButton.text = acceptText
        cancelButton.text = cancelText

        acceptButton.setOnClickListener {
            // The callback runs first; the sheet closes whether or not it is set.
            binding?.invoke()
            dismiss()
        }

        cancelButton.setOnClickListener {
            dismiss()
        }
    }
}
