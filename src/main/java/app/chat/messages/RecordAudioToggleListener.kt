/*
 * Drives the record and play toggles of the audio message screen, picked by type. Checking record
 * with permission clears the previous file, builds a timestamped WAV path and an AudioRecorder,
 * starts the chronometer and starts capture with a file writer on the IO dispatcher; without
 * permission it resets the toggle and asks for it. Unchecking record stops through the fragment,
 * and the play toggle plays or pauses the player adapter.
 */
package app.chat.messages

import android.media.AudioRecord
import android.os.SystemClock
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.audio.AudioRecorder
import app.audio.AudioRecorderConfig
import com.branelor.chat.ui.RecordAudioMessageFragment
import kotlinx.coroutines.launch
import org.apache.commons.io.FileUtils
import util.AppConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordAudioToggleListener(
    private val fragment: RecordAudioMessageFragment,
    private val type: Int // 0 = record, otherwise play
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Playback state for this listener only; starts false, so the first checked event plays.
     */
    private var isPlayingAudio = false

    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        when (type) {
            0 -> {
                val isRecording = AppConfig.isTrue(fragment.viewModel.isRecording.value)
                // A toggle that already matches the view model's recording flag is ignored, so a
                // reset from code, such as the one before the permission request, does not start
                // or stop anything.
                if (checked == isRecording) {
                    return
                }
                if (checked) {

                    // A result of 0 from the permission check leads to recording; anything else
                    // goes to the request branch.
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            "android.permission.RECORD_AUDIO"
                        ) == 0
                    ) {
                        fragment.viewModel.isRecording.value = true


                        // The previous recording, if any, is removed; a directory is emptied first
                        // because File.delete does not remove a non-empty directory, and failures
                        // of either step are swallowed.
                        val audioFile = fragment.viewModel.recordedFile.value
                        if (audioFile != null) {
                            try {
                                if (audioFile.isDirectory) {
                                    FileUtils.cleanDirectory(audioFile)
                                }
                            } catch (e: Exception) {
                                // ignored, the file is deleted below
                            }
                            try {
                                audioFile.delete()
                            } catch (e: Exception) {
                                // ignored
                            }
                        }

                        // Path is the app's external files dir plus Recording_ and the current
                        // local time in the given pattern, ending in .wav; it is stored on the
                        // fragment and passed to the recorder.
                        val filePath = fragment.requireActivity()
                            .getExternalFilesDir("/")?.absolutePath + "/Recording_" +
                                SimpleDateFormat(
                                    "yyyy_MM_dd_hh_mm_ss",
                                    Locale.getDefault()
                                ).format(
                                    Date()
                                ) + ".wav"
                        fragment.audioFilePath = filePath

                        val dispatcher = fragment.dispatcher
                        val config = AudioRecorderConfig()
                        config.channels = 16
                        config.audioEncoding = 2
                        config.sampleRate = 44100
                        fragment.audioRecorder = AudioRecorder(filePath, dispatcher, config)

                        // Start timer
                        fragment.binding.timer.let { timer ->
                            timer.base = SystemClock.elapsedRealtime()
                            // The base was just set to the current elapsed time, so the
                            // chronometer counts up from zero.
                            timer.start()
                        }

                        val audioRecorder = fragment.audioRecorder
                        if (audioRecorder != null) {
                            val scope = fragment.lifecycleScope
                            val context = fragment.requireContext()

                            val currentRecord = audioRecorder.audioRecorder
                            // A new AudioRecord is opened only when the recorder has none or its
                            // state is not 1.
                            if (currentRecord == null || currentRecord.state != 1) {


                                val permCheck = ContextCompat.checkSelfPermission(
                                    context,
                                    "android.permission.RECORD_AUDIO"
                                )
                                // Permission is checked again before opening the device; if it is
                                // missing, a long toast is shown and nothing is recorded.
                                if (permCheck != 0) {

                                    Toast.makeText(
                                        context,
                                        2132018018,
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {

                                    val config = audioRecorder.config

                                    val sampleRate = config.sampleRate
                                    val channels = config.channels
                                    val encoding = config.audioEncoding
                                    // The smallest buffer the platform accepts for this rate,
                                    // channel and encoding is used as the record buffer size.
                                    val minBufferSize = AudioRecord.getMinBufferSize(
                                        sampleRate,
                                        channels,
                                        encoding
                                    )
                                    audioRecorder.audioRecorder = AudioRecord(
                                        1,
                                        sampleRate,
                                        channels,
                                        encoding,
                                        minBufferSize
                                    )

                                    audioRecorder.audioRecorder!!.audioSessionId

                                    // The recorder's flag is set and capture started before the
                                    // writer coroutine is launched, so writeAudioDataToFile begins
                                    // with an active recording.
                                    audioRecorder.isRecording = true
                                    audioRecorder.audioRecorder!!.startRecording()

                                    // The writer runs in the fragment's lifecycleScope, so it is
                                    // cancelled when the fragment's lifecycle is destroyed.
                                    scope.launch(audioRecorder.dispatcher.io) {
                                        audioRecorder.writeAudioDataToFile()
                                    }
                                }
                            }
                        }
                    } else {

                        val shouldShow = fragment.shouldShowRequestPermissionRationale(
                            "android.permission.RECORD_AUDIO"
                        )

                        // Both outcomes of the rationale check uncheck the toggle and launch the
                        // permission request; the uncheck matches the false recording flag and so
                        // is ignored above.
                        val launcher = fragment.permissionLauncher
                        if (shouldShow) {

                            fragment.binding.recordToggle.isChecked = false
                            launcher.launch("android.permission.RECORD_AUDIO")
                        } else {

                            fragment.binding.recordToggle.isChecked = false
                            launcher.launch("android.permission.RECORD_AUDIO")
                        }
                    }
                } else {

                    // Unchecking only stops when the view model still reports recording.
                    val isPlaying = AppConfig.isTrue(fragment.viewModel.isRecording.value)
                    if (!isPlaying) {
                        return
                    }
                    fragment.stopRecording()
                }
            }

            else -> {

                val isPlaying = isPlayingAudio
                // Playback keeps its own running flag, apart from recording; a matching state
                // means the event came from code and is ignored.
                if (checked == isPlaying) {
                    return
                }
                if (checked) {

                    fragment.playerAdapter.play()
                    isPlayingAudio = true
                } else {

                    fragment.playerAdapter.pause()
                    isPlayingAudio = false
                }
            }
        }
    }
}
