package app.chat.attachments

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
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

        binding.infoLayout.setOnClickListener { revealControls() }
        // The flag icon shows only when the message is flagged and its flag details allow the
        // current user to see it.
        binding.ivFlaggedIcon.visibility = if (adapter.message.isFlagged &&
            adapter.message.flagDetails.isFlagVisible(adapter.viewModel
                .userState().value.id)) View.VISIBLE else View.GONE

        binding.audioSeekBar.setOnSeekBarChangeListener(seekListener)
        // Each bind replaces the listener so the toggle acts on the attachment bound now.
        binding.playToggle.setOnCheckedChangeListener(
            AudioToggleListener(attachment, adapter, this))
    }

    /**
     * A tap on the audio's info shows its action button (not on END rows) and its time for 3 s
     * (TaggedClickListener's case 5, R8-merged and not in the build, copied; its holder is the
     * audio's, as the caller hands it).
     */
    private fun revealControls() {
        if (bindingAdapterPosition < 0) return
        // Rows aligned to END never get the action button; only the timestamp is revealed for them.
        if (adapter.gravity != MessageGravity.END) {
            if (binding.actionButton.visibility != View.VISIBLE) {
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.postDelayed(AudioHideRunnable(this, 1), 3000L)
            }
        }
        if (binding.timestamp.visibility != View.VISIBLE) {
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
            binding.timestamp.visibility = View.VISIBLE
            binding.executePendingBindings()
            binding.timestamp.postDelayed(AudioHideRunnable(this, 0), 3000L)
        }
    }

    /**
     * The seek bar (ViewActionListener, a name no file holds, written from its use): while the
     * user drags, the player's progress stops moving the bar ([ChatViewModel.isBannerVisibleLiveData],
     * the flag AudioToggleListener hands the player); the drag's end seeks this row's audio when it
     * is the one playing.
     */
    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            adapter.viewModel.isBannerVisibleLiveData.value = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            adapter.viewModel.isBannerVisibleLiveData.value = false
            if (adapter.audioStatus.attachment?.id == binding.attachment?.id) {
                adapter.playerAdapter.mediaPlayer?.seekTo(seekBar?.progress ?: 0)
            }
        }
    }
}
