package app.chat.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.ChatRepository
import app.ui.controls.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.result.Success
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The report screen's (ReportMessageFragment): whether the message is already flagged (the button
 * reads "Remove"), whether a reason is chosen (the button is enabled), and the submit, whose outcome
 * comes as a [ViewEvent].
 */
@HiltViewModel
class ReportMessageFormViewModel @Inject constructor(private val repository: ChatRepository) : NavigationViewModel() {

    val isFlagged = MutableLiveData(false)

    private val reasonChosen = MutableLiveData(false)
    val canSubmit: LiveData<Boolean> = reasonChosen

    private val viewEvents = MutableLiveData<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = viewEvents

    fun selectReasonType(reasonType: ReportReasonType) {
        reasonChosen.value = true
    }

    /** Reports message [messageId] for [reasonType] to the chat service (the first commit's report sends no [text]). */
    fun flagMessage(messageId: String, text: String, reasonType: ReportReasonType?) {
        viewModelScope.launch {
            viewEvents.value = if (repository.flagMessage(messageId, reasonType) is Success) ReportSubmittedEvent else BooleanStateFlow
        }
    }
}
