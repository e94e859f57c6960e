package attachments

import com.branelor.attachments.R
import app.binding2.AttachmentDetailsBinding
import holders.ClickEventHolder

class ItemViewHolder(
    val adapter: AttachmentAdapter,
    val binding: AttachmentDetailsBinding,
) : ClickEventHolder(binding) {
    companion object {
        /**
         * Uses the layout id as the view type, matched again in onCreateViewHolder.
         */
        val viewType get() = R.layout.attachment_details
    }
}
