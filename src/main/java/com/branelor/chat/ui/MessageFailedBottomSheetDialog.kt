/*
 * Shows a bottom sheet with two cards for a message that failed to send: the secondary card leads
 * to delete and the primary card to resend. newInstance stores the two callbacks and puts one
 * MessageFailedListener object into both listener fields. onViewCreated then routes each card's
 * tap to those fields, and each listener method passes the dialog and a case number to a new
 * MessageFailedClickListener.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CardPairBinding as MessageFailedBottomSheetDialogBinding
import app.chat.messages.MessageFailedClickListener
import callbacks.MessageFailedListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle runs afterwards;
     * reading it any earlier throws because it is lateinit.
     */
    private lateinit var binding: MessageFailedBottomSheetDialogBinding

    /**
     * newInstance puts the same object in both fields; if a field stays null, its card's tap does
     * nothing because of the ?. calls below.
     */
    var reportDialogOne: MessageFailedListener? = null
    var reportDialogTwo: MessageFailedListener? = null
    /**
     * These default to no-ops, so a sheet built with the plain constructor gets callbacks that do
     * nothing.
     */
    var onDeleteMessageSelected: () -> Unit = {}
    var onResendMessageSelected: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageFailedBottomSheetDialogBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.secondaryCard.setOnClickListener {
            reportDialogOne?.onDeleteMessageClick()
        }
        binding.primaryCard.setOnClickListener {
            reportDialogTwo?.onResendMessageClick()
        }
    }

    companion object {
        /**
         * A sheet for a failed message: [onDeleteMessageSelected] deletes it, [onResendMessageSelected]
         * sends it again; each through MessageFailedClickListener (1 delete, 0 resend), which closes
         * the sheet.
         */
        fun newInstance(
            onDeleteMessageSelected: () -> Unit,
            onResendMessageSelected: () -> Unit
        ): MessageFailedBottomSheetDialog {
            val dialog = MessageFailedBottomSheetDialog()
            dialog.onDeleteMessageSelected = onDeleteMessageSelected
            dialog.onResendMessageSelected = onResendMessageSelected
            val listener = object : MessageFailedListener {
                // Each tap builds a fresh MessageFailedClickListener and passes null as the
                // clicked view.
                override fun onDeleteMessageClick() = MessageFailedClickListener(dialog, 1).onClick(null)
                override fun onResendMessageClick() = MessageFailedClickListener(dialog, 0).onClick(null)
            }
            dialog.reportDialogOne = listener
            dialog.reportDialogTwo = listener
            return dialog
        }
    }
}
