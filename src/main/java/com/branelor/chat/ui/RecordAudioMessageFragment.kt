package com.branelor.chat.ui

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.AudioPlayerAdapter
import app.audio.AudioProgressListener
import app.audio.AudioRecorder
import app.audio.DispatchersProvider
import app.binding.AudioPlayerBinding
import app.chat.messages.AudioRecorderViewModel
import app.chat.messages.AudioSeekBarListener
import app.chat.messages.BackKeyDismissListener
import app.chat.messages.RecordAudioClickListener
import app.chat.messages.RecordAudioFragmentLambda
import app.chat.messages.RecordAudioToggleListener
import com.branelor.chat.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File

/**
 * The voice message recorder, a sheet over the chat thread: record (the microphone permission is
 * asked), stop, play, pause and seek; Send hands the file to [recordedFile], Cancel reports
 * [noFileRecorded]. Shown with `show(childFragmentManager, tag)`; recreated by the system (after a
 * rotation), it has lost both callbacks, which only its opener sets, and closes.
 */
@AndroidEntryPoint
class RecordAudioMessageFragment(
    val recordedFile: (File) -> Unit = {},
    val noFileRecorded: () -> Unit = {}
) : Hilt_RecordAudioMessageFragment() {

    lateinit var binding: AudioPlayerBinding
    val viewModel: AudioRecorderViewModel by viewModels {
        RecordAudioFragmentLambda(this, 1).invoke() as ViewModelProvider.Factory
    }
    val playerAdapter = AudioPlayerAdapter()
    lateinit var dispatcher: DispatchersProvider
    var audioRecorder: AudioRecorder? = null
    var audioFilePath: String? = null

    /** Asks for the microphone; registered as a field, before the fragment is created. */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            // d.b_2's case 24 (R8-merged, not in the build), copied: only a denial is told.
            if (!granted) {
                Toast.makeText(requireContext(), R.string.record_audio_permission_denied, Toast.LENGTH_LONG).show()
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(BackKeyDismissListener(0, this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (savedInstanceState != null) dismiss()
        binding = DataBindingUtil.inflate(inflater, R.layout.record_audio_h32audio, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recordToggle.setOnCheckedChangeListener(RecordAudioToggleListener(this, 0))
        binding.playToggle.setOnCheckedChangeListener(RecordAudioToggleListener(this, 1))
        binding.cancelButton.setOnClickListener(RecordAudioClickListener(this, 0))
        binding.deleteButton.setOnClickListener(RecordAudioClickListener(this, 1))
        binding.sendButton.setOnClickListener(RecordAudioClickListener(this, 2))
        binding.progressBar.setOnSeekBarChangeListener(AudioSeekBarListener(this))
        playerAdapter.listener = AudioProgressListener(binding.progressBar, viewModel.isSeeking, RecordAudioFragmentLambda(this, 0))
        viewModel.recordedFile.observe(viewLifecycleOwner) { file ->
            // ActionDispatcher's case 25 (R8-merged, not in the build), copied: the recording's
            // length is shown and the player takes the file.
            binding.durationText.text = binding.timer.text
            if (file != null) {
                playerAdapter.setSource(Uri.fromFile(file))
            }
        }
    }

    /** Stops the recording; once its file is written it becomes the one to play and send. */
    fun stopRecording() {
        val recorder = audioRecorder ?: return
        binding.timer.stop()
        viewModel.isRecording.value = false
        lifecycleScope.launch {
            recorder.stop()
            viewModel.recordedFile.value = File(recorder.filePath)
        }
    }
}
