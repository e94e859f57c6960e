/*
 * Builds the option sheet for one chat message and sets each row's visibility from state fields
 * that show() fills in before the view exists. onCreateView inflates the binding, onViewCreated
 * reads the fields once to set visibility, labels and click handlers, and onDestroyView releases
 * the binding. Taps go three ways: the copy, delete and info rows call MessageOptionsClickListener
 * directly, the translate row calls onOptionSelected, and the copy-when-deleted, flag and report
 * controls go through optionsListener, whose methods pass a case number to
 * MessageOptionsClickListener.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.FiveTextBinding as MessageOptionsBottomSheetDialogBinding
import app.chat.messages.FeatureSelectorAdapter
import app.chat.messages.MessageOptionsClickListener
import callbacks.MessageOptionsListener
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The options of a chat message, a sheet over the thread: copy, delete and message info (the
 * user's own message), translate or show the original (another's), the flag toggle and the report buttons; the chosen option goes to
 * [onOptionSelected] ([MessageOptionsClickListener]). Shown with [show].
 */
class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Nullable so that onDestroyView can drop the view; every binding!! below assumes it is called
     * between onCreateView and onDestroyView.
     */
    private var binding: MessageOptionsBottomSheetDialogBinding? = null

    var optionsListener: MessageOptionsListener? = null
    /**
     * show() sets these fields before the sheet appears; onViewCreated reads them only once, so
     * changing them afterwards does not update the rows already shown.
     */
    var isFlagged: Boolean = false
    /**
     * Passed to flagDetails.isFlaggedByMe to tell the user's own flag apart from a flag set by
     * someone else.
     */
    var currentUserId: String = ""
    var canReport: Boolean = false
    var isDeleted: Boolean = false
    var message: MessageUI = MessageUI()
    var isTranslated: Boolean = false
    var isSentByCurrentUser: Boolean = false
    var onOptionSelected: (FeatureSelectorAdapter) -> Unit = {}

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
        // Cleared so the sheet no longer holds the destroyed view hierarchy; any binding!! access
        // after this point throws.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Copy, delete and message info rows (MessageOptionsClickListener 0, 2, 4): delete and info
        // for the user's own message only; a deleted message is copied from its own row below.
        binding!!.primaryText.visibility = if (isDeleted) View.GONE else View.VISIBLE
        // For example, the user's own visible message shows copy, delete and info; another user's
        // visible message shows only copy here, plus translate; a deleted message shows none of
        // the three.
        binding!!.secondaryText.visibility = if (isSentByCurrentUser && !isDeleted) View.VISIBLE else View.GONE
        binding!!.tertiaryText.visibility = if (isSentByCurrentUser && !isDeleted) View.VISIBLE else View.GONE
        binding!!.primaryText.setOnClickListener(MessageOptionsClickListener(this, 0))
        binding!!.secondaryText.setOnClickListener(MessageOptionsClickListener(this, 2))
        binding!!.tertiaryText.setOnClickListener(MessageOptionsClickListener(this, 4))
        // Another's message is translated, or a translated one shown in its original again.
        binding!!.translateText.visibility = if (!isSentByCurrentUser && !isDeleted) View.VISIBLE else View.GONE
        // The label and the click below both read isTranslated, so the text shown always matches
        // the option that is sent.
        binding!!.translateText.setText(if (isTranslated) R.string.message_option_show_original_h35opt else R.string.message_option_translate_h35opt)
        binding!!.translateText.setOnClickListener {
            // The sheet is dismissed first, so the callback runs while the sheet is already
            // closing.
            dismiss()
            onOptionSelected(if (isTranslated) FeatureSelectorAdapter.SHOW_ORIGINAL else FeatureSelectorAdapter.TRANSLATE)
        }
        // A deleted message keeps only the quinary copy row; every flag and report control is
        // hidden, whatever canReport says.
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
                // The label depends on isFlagged, which show() copies from message.isFlagged, so
                // it describes the action the next tap would take.
                text = when (isFlagged) {
                    true -> getString(R.string.quaternary_text_as_appropriate_title)
                    false -> getString(R.string.quaternary_text_flag_as_inappropriate_title)
                }
                setOnClickListener {
                    optionsListener?.onFlagAsInappropriateClick()
                }
            }
            // When canReport is false, none of the three report controls is shown, even for a
            // flagged message.
            when (canReport) {
                true -> {
                    binding!!.btnReportMessage.visibility =
                        if (!message.isFlagged && message.flagDetails.isUnresolved) View.VISIBLE
                        else View.GONE
                    binding!!.btnReportMessageDisabled.visibility =
                        if ((message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId)) || message.flagDetails.isResolved) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    binding!!.btnRemoveFlag.visibility =
                        if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId) && message.flagDetails.isUnresolved) View.VISIBLE
                        else View.GONE
                    // All three buttons go through optionsListener, so a sheet built without
                    // show() has no listener and these taps do nothing.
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

                false -> {
                    binding!!.btnReportMessage.visibility = View.GONE
                    binding!!.btnReportMessageDisabled.visibility = View.GONE
                    binding!!.btnRemoveFlag.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Shows the options of [message] to user [userId]; the report controls when
         * [showReportOption] and the message is another user's. The listener's controls map on
         * MessageOptionsClickListener's cases: copy 0, the flag toggle, report and remove 1 (flag
         * or unflag), the report of a message flagged by another or resolved 3 (resolve or reopen).
         */
        fun show(
            fragmentManager: FragmentManager,
            showReportOption: Boolean,
            userId: String,
            message: MessageUI,
            isTranslated: Boolean,
            isSentByCurrentUser: Boolean,
            onOptionSelected: (FeatureSelectorAdapter) -> Unit
        ): MessageOptionsBottomSheetDialog {
            val dialog = MessageOptionsBottomSheetDialog()
            // The user's own message never gets report controls, even when showReportOption is
            // true.
            dialog.canReport = showReportOption && !isSentByCurrentUser
            dialog.currentUserId = userId
            dialog.message = message
            dialog.isFlagged = message.isFlagged
            // A message that is not visible is treated as deleted, which switches onViewCreated to
            // the copy-only layout.
            dialog.isDeleted = !message.isVisible
            dialog.isTranslated = isTranslated
            dialog.isSentByCurrentUser = isSentByCurrentUser
            dialog.onOptionSelected = onOptionSelected
            // Three of the five methods pass case 1, so the flag toggle, report and remove-flag
            // taps all reach MessageOptionsClickListener in the same way.
            dialog.optionsListener = object : MessageOptionsListener {
                override fun onCopyTextClick() = MessageOptionsClickListener(dialog, 0).onClick(null)
                override fun onFlagAsInappropriateClick() = MessageOptionsClickListener(dialog, 1).onClick(null)
                override fun onReportRemovalClick() = MessageOptionsClickListener(dialog, 1).onClick(null)
                override fun onFlagForInappropriateClick() = MessageOptionsClickListener(dialog, 3).onClick(null)
                override fun onCancelFlagClick() = MessageOptionsClickListener(dialog, 1).onClick(null)
            }
            // The class's simple name is the fragment tag; every field is set before this call,
            // because the view is created later and reads them then.
            dialog.show(fragmentManager, MessageOptionsBottomSheetDialog::class.simpleName)
            return dialog
        }
    }
}
