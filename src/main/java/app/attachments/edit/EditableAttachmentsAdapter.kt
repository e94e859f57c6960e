package app.attachments.edit

import com.branelor.attachments.ui.models.AttachmentUI

/** An attachments list whose rows can be removed (AttachmentMenuClickListener's kind 1); no layout holds one yet. */
class EditableAttachmentsAdapter(val viewModel: EditableAttachmentsViewModel)

/** What removes an attachment from an editable list at its position (the list's owner). */
interface EditableAttachmentsViewModel {
    fun removeAttachment(attachment: AttachmentUI, position: Int)
}
