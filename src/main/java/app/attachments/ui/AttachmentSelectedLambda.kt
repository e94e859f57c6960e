/*
 * Attachment callback for a row. Both ids look up the tapped attachment in the item's full list
 * and forward the list and that index to attachmentClick; indexOf yields -1 if the attachment is
 * not found.
 */
package app.attachments.ui

import app.attachments.ui.models.ItemWrapper
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentSelectedLambda(val item: ItemWrapper, val adapter: AttachmentAdapter,
    private val id: Int) : Function1<AttachmentUI, Unit> {
  public override fun invoke(attachment: AttachmentUI) {
    when (id) {
      0 -> {
        val position: Int = item.attachments.indexOf(attachment)
        adapter.attachmentClick.invoke(item.attachments, position)
      }
      else -> {
        val position: Int = item.attachments.indexOf(attachment)
        adapter.attachmentClick.invoke(item.attachments, position)
      }
    }
  }
}
