/*
 * Holds an announcement row's binding and adapter; its layout id serves as the view type, and
 * onProgressClicked reveals the expand button that each bind hides.
 */
package attachments

import com.branelor.attachments.R
import app.binding2.ExpandableAttachmentBinding
import androidx.core.view.isVisible
import holders.ClickEventHolder

class SectionViewHolder(
    val adapter: AttachmentAdapter,
    val binding: ExpandableAttachmentBinding,
) : ClickEventHolder(binding) {
    /** The announcement's text overflows: its expand button shows. */
    override fun onProgressClicked() {
        binding.expandButton.isVisible = true
    }

    companion object {
        val viewType get() = R.layout.expandable_attachment
    }
}
