package attachments

import com.branelor.attachments.ui.models.AttachmentUI

/** What the compose box (SenderCenterBox) hands to its screen: its attachments' actions. */
interface AttachmentActionListener {
    fun openAttachmentsIntent()
    fun removeAllAttachments()
    fun onAttachmentClicked(attachment: AttachmentUI)
    fun onAttachmentDownloadRequested(attachment: AttachmentUI)
    fun onAttachmentRemoved(attachment: AttachmentUI)
}
