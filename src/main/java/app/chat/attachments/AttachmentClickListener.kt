/*
 * Forwards a tap on an attachment button to the adapter's listener as onMessageAttachmentSelected,
 * with the adapter's message and this attachment.
 */
package app.chat.attachments

import android.view.View
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentClickListener(
    private val adapter: AttachmentAdapter,
    private val attachment: AttachmentUI,
    private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Kinds 0, 1 and 2 pass false; any other kind, such as the image row's 3, passes true.
        when (kind) {
            0 -> adapter.listener.onMessageAttachmentSelected(
                adapter.message,
                attachment, false)

            1 -> adapter.listener.onMessageAttachmentSelected(
                adapter.message,
                attachment, false)

            2 -> adapter.listener.onMessageAttachmentSelected(
                adapter.message,
                attachment, false)

            else -> adapter.listener.onMessageAttachmentSelected(
                adapter.message,
                attachment, true)
        }
    }
}
