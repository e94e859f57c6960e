package app.chat.attachments

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.attachments.coroutines.TaggedClickListener
import app.binding.AudioAttachmentBinding
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R

class AudioViewHolder (
    internal val adapter: AttachmentAdapter,
    internal val binding: AudioAttachmentBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        val DEFAULT_INDEX = 0
    }

    /**
     * Timestamp and flag icon visibility are set on every bind because recycled holders keep the
     * previous attachment's values.
     */
    fun bindAttachment(attachment: AttachmentUI) {
        binding.attachment = attachment

        binding.timestamp.visibility = View.GONE
        binding.actionButton.setOnClickListener(
            AttachmentClickListener(adapter, attachment, DEFAULT_INDEX))

        // Attachments in END-aligned messages get the placeholder background and no action button.
        if (adapter.gravity == MessageGravity.END) {
            binding.cardContainer.setCardBackgroundColor(
                ContextCompat.getColor(binding.root.context,
                    R.color.placeholder_color))
            binding.actionButton.visibility = View.GONE
        }

        binding.infoLayout.setOnClickListener(TaggedClickListener(5, adapter, this))
        // The flag icon shows only when the message is flagged and its flag details allow the
        // current user's role to see it.
        binding.ivFlaggedIcon.visibility = if (adapter.message.isFlagged &&
            adapter.message.flagDetails.isFlagVisible(adapter.viewModel
                .currentUser().state.value.role)) View.VISIBLE else View.GONE

        binding.audioSeekBar.setOnSeekBarChangeListener(
            ViewActionListener(adapter, this))
        // Each bind replaces the listener so the toggle acts on the attachment bound now.
        binding.playToggle.setOnCheckedChangeListener(
            AudioToggleListener(attachment, adapter, this))
    }
}
