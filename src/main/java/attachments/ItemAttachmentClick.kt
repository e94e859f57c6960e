/*
 * Turns a tapped assignment attachment into its index in the item's full attachments list and
 * passes both to the adapter's attachmentClick; an attachment missing from the list gives index
 * -1.
 */
package attachments

import com.branelor.attachments.ui.models.AttachmentUI
import streams.ui.AssignmentUI2 as AssignmentUI

class ItemAttachmentClick(
    private val adapter: AttachmentAdapter,
    private val item: AssignmentUI,
) :
    (AttachmentUI) -> Unit {

    override fun invoke(attachment: AttachmentUI) {
        val attachmentIndex = item.attachments.indexOf(attachment)
        adapter.attachmentClick(item.attachments, attachmentIndex)
    }
}
