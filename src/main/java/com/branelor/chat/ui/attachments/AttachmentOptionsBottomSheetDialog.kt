/*
 * Builds a bottom sheet of attachment actions whose visible rows depend on fields the caller sets:
 * canManage, canReport, message and currentUserId. onViewCreated reads those fields once, so they
 * must be assigned before the view is created. onCreateView inflates the binding, and
 * onViewCreated then chooses which rows to show. Each row it wires gets an
 * AttachmentOptionClickListener built from this dialog and a number specific to that row.
 */
package com.branelor.chat.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.chat.attachments.AttachmentOptionClickListener
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.ProfileDetailsBinding

class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateView, and onViewCreated depends on that having run first.
     */
    lateinit var binding: ProfileDetailsBinding
    /** The chosen option (AttachmentOptionClickListener): 1 remove, 2 download, 3 report, 4 remove the report, 5 or 6 the report of an attachment flagged by another or resolved, 7 message info. */
    lateinit var onAttachmentOptionSelected: (Int) -> Unit
    var currentUserId: String = ""
    var message: MessageUI = MessageUI()
    var canReport: Boolean = false
    var canManage: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes false so the inflated root is not attached to container here and is only
        // returned.
        binding =
            ProfileDetailsBinding.inflate(
                layoutInflater,
                container,
                false,
            )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // canManage takes precedence: in this branch every report row is hidden, whatever
        // canReport says.
        if (canManage) {
            // Only the status option is offered in this mode
            binding.statusText.isVisible = true
            binding.btnRemoveFlag.isVisible = false
            binding.btnReportAttachmentDisabled.isVisible = false
            binding.btnReportAttachment.isVisible = false
            binding.nameText.isVisible = false
            binding.emailText.isVisible = false

            binding.statusText.setOnClickListener(AttachmentOptionClickListener(this, 0))
        } else {
            binding.statusText.isVisible = false
            if (canReport) {
                // Report options depend on the message's flag state and on who flagged it
                binding.btnReportAttachment.isVisible = !message.isFlagged && message.flagDetails.isUnresolved
                // && binds tighter than ||, so a resolved flag shows this row even when the
                // current user raised it. A message flagged by another user, with isResolved
                // false, shows only this row. An unflagged message with isUnresolved true and
                // isResolved false shows only btnReportAttachment.
                binding.btnReportAttachmentDisabled.isVisible = message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId) || message.flagDetails.isResolved
                binding.btnRemoveFlag.isVisible = message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId) && message.flagDetails.isUnresolved
                binding.btnReportAttachment.setOnClickListener(AttachmentOptionClickListener(this, 1))
                binding.btnReportAttachmentDisabled.setOnClickListener(AttachmentOptionClickListener(this, 2))
                binding.btnRemoveFlag.setOnClickListener(AttachmentOptionClickListener(this, 3))
            } else {
                binding.btnReportAttachment.isVisible = false
                binding.btnReportAttachmentDisabled.isVisible = false
                binding.btnRemoveFlag.isVisible = false
            }

            // These two rows get listeners in this branch, but their visibility is left as the
            // layout sets it.
            binding.nameText.setOnClickListener(AttachmentOptionClickListener(this, 4))
            binding.emailText.setOnClickListener(AttachmentOptionClickListener(this, 5))
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
