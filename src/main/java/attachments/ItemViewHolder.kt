/*
 * Holds an assignment row's binding and adapter; its layout id doubles as the adapter's view type,
 * and onProgressClicked undoes the primary-button hiding done at every bind.
 */
package attachments

import com.branelor.attachments.R
import app.binding2.AttachmentDetailsBinding
import androidx.core.view.isVisible
import holders.ClickEventHolder

class ItemViewHolder(
    val adapter: AttachmentAdapter,
    val binding: AttachmentDetailsBinding,
) : ClickEventHolder(binding) {
    /** The assignment's text overflows: its expand button shows. */
    override fun onProgressClicked() {
        binding.primaryButton.isVisible = true
    }

    companion object {
        val viewType get() = R.layout.attachment_details
    }
}
