package app.chat.attachments

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.attachments.coroutines.TaggedClickListener
import app.binding.FileAttachmentBinding
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R

class FileViewHolder (
    internal val adapter: AttachmentAdapter,
    internal val binding: FileAttachmentBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        val DEFAULT_INDEX = 0
    }

    /**
     * Binds a file attachment; the download button reports kind 1, which passes false to the
     * attachment listener.
     */
    fun bindAttachment(attachment: AttachmentUI) {
        binding.attachment = attachment

        binding.timestamp.visibility = View.GONE
        binding.fileNameText.text = attachment.fileName
        binding.downloadButton.setOnClickListener(
            AttachmentClickListener(adapter, attachment, 1))

        // Attachments in END-aligned messages get the placeholder background and no download
        // button.
        if (adapter.gravity == MessageGravity.END) {
            binding.cardContainer.setCardBackgroundColor(
                ContextCompat.getColor(binding.root.context,
                    R.color.placeholder_color))
            binding.downloadButton.visibility = View.GONE
        }

        // Tag 6 marks a file row click, next to 5 for audio info and 7 for image clicks.
        binding.rootLayout.setOnClickListener(TaggedClickListener(6, adapter, this))
        // The flag icon shows only when the message is flagged and its flag details allow the
        // current user's role to see it.
        binding.ivFlaggedIcon.visibility = if (adapter.message.isFlagged &&
            adapter.message.flagDetails.isFlagVisible(adapter.viewModel
                .currentUser().state.value.role)) View.VISIBLE else View.GONE
    }
}
