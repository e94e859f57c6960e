/*
 * Lists one message's attachments as audio, image or file rows, chosen from each attachment's
 * type. The view type is a layout id. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills image rows itself while audio and file holders bind themselves. Every
 * holder reaches the shared message, gravity, listener, player and audio status through its
 * adapter field, so all rows share one playback state. A tap on a row reveals its controls and
 * timestamp, and a posted runnable hides them 3 s later.
 */
package app.chat.attachments

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import androidx.appcompat.content.res.AppCompatResources
import android.view.LayoutInflater
import android.view.View
import app.adapters.diff.MultiTypeItemCallback
import android.view.ViewGroup
import android.transition.ChangeBounds
import android.transition.TransitionManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments2.AttachmentListener
import app.audio.AudioPlayerAdapter
import app.media.AudioDataHolder
import app.binding.AttachmentActionsBinding
import app.binding.AudioAttachmentBinding
import app.binding.FileAttachmentBinding
import app.chat.messages.ChatViewModel
import app.ui.controls.toPx
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.branelor.attachments.ui.models.AttachmentType
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI

/**
 * audioStatus records the attachment and toggle now playing, so rows can uncheck the previous
 * toggle or seek the current audio.
 */
class AttachmentAdapter(
    internal val viewModel: ChatViewModel,
    internal val message: MessageUI,
    internal val gravity: MessageGravity,
    internal val listener: AttachmentListener,
    internal val playerAdapter: AudioPlayerAdapter,
    internal val audioStatus: AudioDataHolder) :
    ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * 122 converted by toPx, passed as the image view's bottom edge on every bind.
         */
        private val LAYOUT_HEIGHT = 122.toPx()

        private val DIFF_CALLBACK = MultiTypeItemCallback<AttachmentUI>(9)
    }

    /**
     * Layout ids serve as view types so onCreateViewHolder can switch on the same ids; any type
     * other than audio and image gets the file layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)
        .attachmentType) {

        AttachmentType.AUDIO -> R.layout.audio_attachment

        AttachmentType.IMAGE -> R.layout.attachment_actions

        AttachmentType.FILE -> R.layout.file_attachment

        else -> R.layout.file_attachment
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val attachment = getItem(position)

        when (holder) {
            is ImageViewHolder -> with(holder) {
                // Only END-aligned messages get the extra style action on the image holder.
                // It is HolderAction 27, a merged case no file holds: the image's primary button
                // goes, as its file and audio siblings drop theirs (a guess).
                if (adapter.gravity == MessageGravity.END) binding.primaryButton.visibility = View.GONE

                // Visible only when the message is flagged and its flag details allow the current
                // user's id.
                binding.ivFlaggedIcon.visibility = if (adapter.message.isFlagged &&
                    adapter.message.flagDetails.isFlagVisible(adapter.viewModel
                        .userState().value.id)) View.VISIBLE else View.GONE

                // The timestamp and the sent-options button start hidden on each bind and come
                // back only through revealImageControls.
                binding.timestamp.visibility = View.GONE
                binding.imageViewAttachment.layout(0, 0, 0, LAYOUT_HEIGHT)

                binding.attachment = attachment
                binding.bOptionsSent.visibility = View.GONE

                // Falls back to the full url when there is no thumbnail
                val glideRequest = Glide.with(
                    binding.imageViewAttachment.context)
                    .load(if (attachment.thumbnail?.isNotEmpty() == true)
                        attachment.thumbnail
                    else attachment.url)
                    .transform(
                        FitCenter(),
                        RoundedCorners(8.toPx()))
                // Shown while Glide loads. FitCenter runs before RoundedCorners, so the 8-unit
                // corners (converted by toPx) round the fitted image.
                val placeholder = AppCompatResources.getDrawable(
                    binding.imageViewAttachment.context,
                    R.drawable.attachment_error_placeholder)

                glideRequest.placeholder(placeholder).into(binding.imageViewAttachment)

                binding.imageViewAttachment.setOnClickListener { revealImageControls(this) }
                // Kind 2 reports the selection with false; kind 3 on bOptionsSent below reports
                // true.
                binding.primaryButton.setOnClickListener(
                    AttachmentClickListener(adapter, attachment, 2))
                binding.bOptionsSent.setOnClickListener(
                    AttachmentClickListener(adapter, attachment, 3))
            }

            is FileViewHolder -> holder.bindAttachment(attachment)

            is AudioViewHolder -> holder.bindAttachment(attachment)
        }
    }

    /**
     * Inflates without attaching, because RecyclerView adds the view itself; an id outside the
     * three layouts falls back to the image holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (viewType) {
            R.layout.audio_attachment -> AudioViewHolder(
                this,
                AudioAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))

            R.layout.attachment_actions -> ImageViewHolder(
                this,
                AttachmentActionsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))

            R.layout.file_attachment -> FileViewHolder(
                this,
                FileAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))

            else -> ImageViewHolder(
                this,
                AttachmentActionsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
        }

    /**
     * A tap on an image shows its buttons and time for 3 s (TaggedClickListener's case 7, R8-merged
     * and not in the build, copied; its holder is the image's, as the caller hands it).
     */
    private fun revealImageControls(holder: ImageViewHolder) {
        // bindingAdapterPosition is negative once the row is no longer bound, so a stale tap does
        // nothing.
        val attachment = if (holder.bindingAdapterPosition >= 0) getItem(holder.bindingAdapterPosition) else null
        if (attachment != null) {
            val binding = holder.binding
            val options = binding.primaryButton
            val optionsSent = binding.bOptionsSent
            // Show both option rows unless they are already visible
            if (!(options.visibility == View.VISIBLE && optionsSent.visibility == View.VISIBLE)) {
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                options.visibility = View.VISIBLE
                optionsSent.visibility = View.VISIBLE
                // After 3000 ms, FileHideRunnable kind 1 makes both buttons INVISIBLE, keeping
                // their space, while the timestamp is hidden with GONE. Unlike file and audio
                // rows, both buttons appear here whatever the gravity.
                options.postDelayed(FileHideRunnable(holder, 1), 3000L)
            }
            val timestamp = binding.timestamp
            // A tap while the timestamp is already showing posts no second hide, so the first 3 s
            // timer still ends it.
            if (timestamp.visibility != View.VISIBLE) {
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                timestamp.visibility = View.VISIBLE
                // Applies pending data-binding values now, so the timestamp's content is set
                // before it is drawn.
                binding.executePendingBindings()
                timestamp.postDelayed(FileHideRunnable(holder, 0), 3000L)
            }
        }
    }
}
