/*
 * Maps a tapped announcement attachment to its index in the full attachments list, so carousel and
 * document taps agree, and forwards the list and index to attachmentClick.
 */
package attachments

import com.branelor.attachments.ui.models.AttachmentUI
import streams.ui.AnnouncementUI

class SectionAttachmentClick(
    private val adapter: AttachmentAdapter,
    private val section: AnnouncementUI
) : (AttachmentUI) -> Unit {
    override fun invoke(attachment: AttachmentUI) {
        val attachmentIndex = section.attachments.indexOf(attachment)
        adapter.attachmentClick(section.attachments, attachmentIndex)
    }
}
