package app.chat.messages

import android.os.SystemClock
import android.view.View
import com.branelor.chat.ui.RecordAudioMessageFragment
import java.io.File

/**
 * One listener class for several buttons; clickType picks the behaviour: 0, 1, or anything else.
 */
class RecordAudioClickListener(
    private val fragment: RecordAudioMessageFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            // Reports that nothing was recorded, then dismisses the recorder.
            0 -> {
                fragment.noFileRecorded.invoke()
                fragment.dismiss()
            }
            // Releases any playback player and nulls it so it is not reused after release.
            1 -> {
                val adapter = fragment.playerAdapter
                adapter.mediaPlayer?.let { mediaPlayer ->
                    mediaPlayer.release()
                    adapter.mediaPlayer = null
                }
                val viewBinding = fragment.binding
                viewBinding.timer.apply {
                    // Sets the timer back to zero before stopping it.
                    base = SystemClock.elapsedRealtime()
                    stop()
                }
                // postValue makes the reset safe from any thread; it is delivered later on the
                // main thread.
                fragment.viewModel.recordedFile.postValue(null)
            }
            else -> {
                fragment.viewModel.recordedFile.value?.let {
                    // Hands over the file when one exists and otherwise reports that nothing was
                    // recorded; the recorder is dismissed in both cases.
                    fragment.recordedFile.invoke(it)
                } ?: fragment.noFileRecorded.invoke()
                fragment.dismiss()
            }
        }
    }
}
