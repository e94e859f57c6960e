/*
 * Keeps a seek bar, a duration label and the player adapter in step. Every change rewrites the
 * label; user drags store the position and pause playback, isSeeking stays true from touch start
 * to release, and release seeks to the stored position and resumes if the play toggle is checked.
 */
package app.chat.messages

import android.widget.SeekBar
import com.branelor.chat.ui.RecordAudioMessageFragment
import extensions.orZero

class AudioSeekBarListener(
    private val fragment: RecordAudioMessageFragment
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Last user-set position, used by the seek on release; stays 0 until the user drags.
     */
    private var progress = 0

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val binding = fragment.binding

        // At position 0 the bar's max is shown instead, giving the full clip length.
        val time = (if (progress > 0) progress else null) ?: seekBar?.max.orZero()
        val hint = time

        // Read as milliseconds: 3725000 gives 1:02:05, and 65000 gives 01:05 with no hour part.
        val hours = hint / 3600000
        val h = if (hours < 0) null else hours
        val hVal = h.orZero()

        val minutes = hint % 3600000 / 60000
        val m = if (minutes < 0) null else minutes
        val mVal = m.orZero()

        val seconds = hint % 3600000 % 60000 / 1000
        val s = if (seconds < 0) null else seconds
        val sVal = s.orZero()

        val tv = binding.durationText
        val hPart = if (hVal > 0) "$hVal:" else ""
        val mPart = if (mVal < 10) "0$mVal:" else "$mVal:"
        val sPart = if (sVal < 10) "0$sVal" else sVal.toString()

        tv.text = "$hPart$mPart$sPart"

        if (fromUser) {
            this.progress = progress
            val adapter = fragment.playerAdapter
            val isChecked = fragment.binding.playToggle.isChecked
            if (isChecked) {
                adapter.pause()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        val vm = fragment.viewModel
        vm.isSeeking.value = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val frag = fragment
        val vm = frag.viewModel
        vm.isSeeking.value = false

        val adapter = frag.playerAdapter
        adapter.mediaPlayer?.seekTo(progress)

        val adapter2 = frag.playerAdapter
        val binding = frag.binding
        val isChecked = binding.playToggle.isChecked
        if (isChecked) {
            adapter2.play()
        }
    }
}
