package app.attachments2

import android.view.View
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentClickListener(
    val adapter: AttachmentAdapter,
    val attachment: AttachmentUI,
    // 0 for the item container, anything else for the action button
    val action: Int,
) : View.OnClickListener {

    /**
     * Action 0 opens the attachment; every other value requests a download.
     */
    override fun onClick(v: View?) =
        when (action) {
            0 -> adapter.listener.onAttachmentClicked(attachment)
            else -> adapter.listener.onAttachmentDownloadRequested(attachment)
        }
}
