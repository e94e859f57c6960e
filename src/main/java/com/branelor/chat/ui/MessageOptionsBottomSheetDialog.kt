package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callbacks.MessageOptionsListener
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.MessageOptionsBottomSheetDialogBinding

class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Nullable so it can be dropped in onDestroyView; every binding!! below is valid only between
     * onCreateView and onDestroyView.
     */
    private var binding: MessageOptionsBottomSheetDialogBinding? = null

    var optionsListener: MessageOptionsListener? = null
    /**
     * These fields must be set before the sheet is shown, because onViewCreated reads them only
     * once.
     */
    var isFlagged: Boolean = false
    var currentUserId: String = ""
    var canReport: Boolean = false
    var isDeleted: Boolean = false
    var message: MessageUI = MessageUI()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageOptionsBottomSheetDialogBinding.inflate(
            layoutInflater,
            container,
            false
        )
        // Both branches resolve to VISIBLE; onViewCreated sets the final state
        binding!!.btnReportMessage.visibility = (if (canReport) View.VISIBLE else null) ?: View.VISIBLE
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A deleted message offers only copying text; every flag and report control is hidden.
        if (isDeleted) {
            binding!!.quinaryText.visibility = View.VISIBLE
            binding!!.quaternaryText.visibility = View.GONE
            binding!!.btnReportMessage.visibility = View.GONE
            binding!!.btnReportMessageDisabled.visibility = View.GONE
            binding!!.btnRemoveFlag.visibility = View.GONE

            binding!!.quinaryText.setOnClickListener {
                optionsListener?.onCopyTextClick()
            }
        } else {
            binding!!.quinaryText.visibility = View.GONE
            binding!!.quaternaryText.apply {
                // The label reverses the current flag state; the same click handler serves both
                // directions.
                text = when (isFlagged) {
                    true -> getString(R.string.quaternary_text_as_appropriate_title)
                    false -> getString(R.string.quaternary_text_flag_as_inappropriate_title)
                }
                setOnClickListener {
                    optionsListener?.onFlagAsInappropriateClick()
                }
            }
            // The three report buttons are meant to be mutually exclusive, keyed on isFlagged, who
            // flagged it and whether the flag is resolved.
            when (canReport) {
                true -> {
                    binding!!.btnReportMessage.visibility =
                        if (!message.isFlagged && message.flagDetails.isUnresolved) View.VISIBLE
                        else View.GONE
                    // Shown when someone else flagged the message or the flag is resolved, so the
                    // current user can't report it again.
                    binding!!.btnReportMessageDisabled.visibility =
                        if ((message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId)) || message.flagDetails.isResolved) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    // Only the user who raised an unresolved flag may withdraw it.
                    binding!!.btnRemoveFlag.visibility =
                        if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId) && message.flagDetails.isUnresolved) View.VISIBLE
                        else View.GONE
                    binding!!.btnReportMessage.setOnClickListener {
                        optionsListener?.onReportRemovalClick()
                    }
                    binding!!.btnReportMessageDisabled.setOnClickListener {
                        optionsListener?.onFlagForInappropriateClick()
                    }
                    binding!!.btnRemoveFlag.setOnClickListener {
                        optionsListener?.onCancelFlagClick()
                    }
                }

                // Without report permission, all report controls stay hidden even on undeleted
                // messages.
                false -> {
                    binding!!.btnReportMessage.visibility = View.GONE
                    binding!!.btnReportMessageDisabled.visibility = View.GONE
                    binding!!.btnRemoveFlag.visibility = View.GONE
                }
            }
        }
    }
}
