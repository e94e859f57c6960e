package app.chat.attachments

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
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
        binding.rootLayout.setOnClickListener { revealControls() }
        // The flag icon shows only when the message is flagged and its flag details allow the
        // current user to see it.
        binding.ivFlaggedIcon.visibility = if (adapter.message.isFlagged &&
            adapter.message.flagDetails.isFlagVisible(adapter.viewModel
                .userState().value.id)) View.VISIBLE else View.GONE
    }

    /**
     * A tap on the file shows its download button (not on END rows) and its time for 3 s
     * (TaggedClickListener's case 6, R8-merged and not in the build, copied; its holder is the
     * file's, as the caller hands it).
     */
    private fun revealControls() {
        if (bindingAdapterPosition < 0) return
        // Same END-alignment rule as the audio rows.
        if (adapter.gravity != MessageGravity.END) {
            if (binding.downloadButton.visibility != View.VISIBLE) {
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                binding.downloadButton.visibility = View.VISIBLE
                binding.downloadButton.postDelayed(VideoHideRunnable(this, 1), 3000L)
            }
        }
        if (binding.timestamp.visibility != View.VISIBLE) {
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
            binding.timestamp.visibility = View.VISIBLE
            binding.executePendingBindings()
            binding.timestamp.postDelayed(VideoHideRunnable(this, 0), 3000L)
        }
    }
}
