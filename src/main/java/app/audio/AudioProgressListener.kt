package app.audio

import android.widget.SeekBar
import androidx.lifecycle.LiveData

/**
 * Shows a player's progress on [seekBar] (its maximum the duration), except while the user drags
 * it ([isSeeking]); [onComplete] runs when the audio has played to its end.
 */
class AudioProgressListener(
    private val seekBar: SeekBar,
    private val isSeeking: LiveData<Boolean>,
    private val onComplete: () -> Any
) {
    fun onPrepared(duration: Int) {
        seekBar.max = duration
        seekBar.progress = 0
    }

    fun onProgress(position: Int) {
        if (isSeeking.value != true) seekBar.progress = position
    }

    fun onCompleted() {
        seekBar.progress = 0
        onComplete()
    }
}
