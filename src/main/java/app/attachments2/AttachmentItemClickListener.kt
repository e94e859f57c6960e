/*
 * Routes a tap on an attachment thumbnail row to the owning adapter's listener: code 0 opens the
 * attachment, and any other code removes it.
 */
package app.attachments2

import android.view.View
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentItemClickListener(
    val adapter: AttachmentItemAdapter,
    val attachment: AttachmentUI,
    // 0 for the thumbnail, anything else for the container
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) =
        when (action) {
            0 -> adapter.listener.onAttachmentClicked(attachment)
            else -> adapter.listener.onAttachmentRemoved(attachment)
        }
}
