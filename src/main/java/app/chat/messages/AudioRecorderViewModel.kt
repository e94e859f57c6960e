package app.chat.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

/**
 * The voice message recorder's state (the `viewModel` of AudioPlayerBinding): whether it is
 * recording ([isRecording]), the file recorded ([recordedFile], null until a recording
 * stops) and whether the user is dragging the seek bar ([isSeeking]).
 */
@HiltViewModel
class AudioRecorderViewModel @Inject constructor() : ViewModel() {
    @JvmField
    val isRecording = MutableLiveData(false)
    @JvmField
    val recordedFile = MutableLiveData<File?>()
    val isSeeking = MutableLiveData(false)
}
