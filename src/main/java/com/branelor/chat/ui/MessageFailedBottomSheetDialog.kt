package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callbacks.MessageFailedListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.MessageFailedBottomSheetDialogBinding

/**
 * Bottom sheet shown when a message fails to send, offering delete and resend; both actions are
 * delegated to listeners set by the caller.
 */
class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: MessageFailedBottomSheetDialogBinding

    var reportDialogOne: MessageFailedListener? = null
    var reportDialogTwo: MessageFailedListener? = null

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
        // Delete goes through reportDialogOne and resend through reportDialogTwo; an unset
        // listener makes that card do nothing.
        binding.secondaryCard.setOnClickListener {
            reportDialogOne?.onDeleteMessageClick()
        }
        binding.primaryCard.setOnClickListener {
            reportDialogTwo?.onResendMessageClick()
        }
    }
}
