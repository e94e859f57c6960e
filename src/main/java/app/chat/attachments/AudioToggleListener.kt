/*
 * Starts or pauses audio when an audio row's play toggle changes. It first unchecks the toggle of
 * a different attachment recorded in audioStatus. It then lets the view model pick a state from
 * that reset flag, the player and the checked value. On play it wires progress and end handling
 * into the shared player, loads the url and records this row as current.
 */
package app.chat.attachments

import android.net.Uri
import android.widget.CompoundButton
import android.widget.ToggleButton
import app.audio.AudioProgressListener
import app.chat.messages.AudioState
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R

class AudioToggleListener(
    internal val attachment: AttachmentUI,
    internal val adapter: AttachmentAdapter,
    internal val holder: AudioViewHolder) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean,
    ) {
        var isAudioItemReset = false
        // A different recorded attachment means another row was playing; unchecking its toggle
        // also runs that toggle's change listener when its state changes.
        if (attachment.id != adapter.audioStatus.attachment?.id) {
            adapter.audioStatus.toggleButton?.isChecked = false
            isAudioItemReset = true
        }
        val audioState = adapter.viewModel.audioState(
            isAudioItemReset,
            adapter.playerAdapter,
            isChecked)

        when (audioState) {
            AudioState.PAUSE_AUDIO -> adapter.playerAdapter.pause()
            AudioState.PLAY_AUDIO -> {
                with(adapter.playerAdapter) {
                    val seekBar = holder.binding.audioSeekBar
                    val caption1 = adapter.viewModel.isBannerVisibleLiveDataReadOnly
                    // BindingAction 19 is BranchingLambda's case 19 (R8-merged, not in the
                    // build), copied: the play toggle goes back when the audio ends.
                    val caption2 = { holder.binding.playToggle.isChecked = false }
                    listener = AudioProgressListener(
                        seekBar,
                        caption1,
                        caption2)
                    // Source, listener and audioStatus are all set before play(), so the player
                    // starts on this url and later taps and seeks treat this row as current.
                    setSource(Uri.parse(attachment.url))

                    adapter.audioStatus.toggleButton = holder.itemView
                        .findViewById<ToggleButton>(R.id.playToggle)

                    adapter.audioStatus.attachment = attachment
                }
                adapter.playerAdapter.play()
            }

            else -> {}
        }
    }
}
