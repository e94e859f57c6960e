package app.assignment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.assignment.model.AssignmentSubmission
import app.attachments.api.AttachmentsRepository
import app.attachments.model.AttachmentType
import app.attachments.ui.PostMapper
import app.auth.flow.AuthSessionRepository
import app.bindingadapters.SendMessageUseCase
import app.chat.ChatRepository
import app.chat.data.ApiMapperHolder
import app.classes.api.ClassesStateManager
import app.rooms.GetRoomsUser
import app.ui.controls.ObservableViewModel
import app.ui.events.ClassInfoState
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import com.google.android.gms.internal.measurement.k1_2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import submission.SubmitAssignmentUseCase

@HiltViewModel
class AssignmentViewModel @Inject internal constructor(
    private val application: Application,
    private val authRepository: AuthSessionRepository,
    private val submitAssignmentUseCase: SubmitAssignmentUseCase,
    private val classesRepository: ClassesStateManager,
    private val messageThreadRepository: ChatRepository,
    private val createChatThreadUseCase: k1_2,
    private val sendMessageUseCase: SendMessageUseCase,
    private val mapper: PostMapper,
    private val attachmentsRepository: AttachmentsRepository,
    private val assignmentsRepository: ApiMapperHolder,
    private val getRoomsUser: GetRoomsUser,
) : ObservableViewModel() {
    private val hasChanges = MutableLiveData<Boolean>()
    val hasChangesAlias = hasChanges

    private val isProcessing = MutableLiveData<Boolean>()
    val isProcessingAlias = isProcessing

    // Event to communicate status code to the UI layer
    private val statusCode = MutableLiveData<Int>()
    val statusCodeAlias = statusCode

    // One-time results of the message thread lookup
    private val events = MutableSharedFlow<ApplyRoomsEmptyState>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    val eventsAlias = events.asSharedFlow()

    // Assignment data
    private val _assignmentFlow = MutableStateFlow(AssignmentUI())
    val assignmentFlow = _assignmentFlow.asLiveData()

    private val _isSubmitting = MutableLiveData<Boolean>()
    val isSubmittingAlias = _isSubmitting

    // Submission title
    private val submissionTitle = MutableStateFlow(application.getString(2132018136))
    val submissionTitleFlow = submissionTitle.asLiveData()

    private val submissionButtonState = MutableLiveData(ThreadUnavailable.TurnIn)

    private val _navigationEvent = MutableLiveData<Event?>()
    val navigation = _navigationEvent
    private val draftMessage = MutableLiveData<String>()

    val draftMessageAlias = draftMessage

    private val _attachments = MutableStateFlow<List<AttachmentUI>>(emptyList())
    val attachmentsFlow = _attachments.asLiveData()

    // Submission state that the current draft is compared against
    private var currentSubmission: AssignmentSubmission = AssignmentSubmission()

    // Dialog control event
    private val _dialogEvent = MutableLiveData<ClassInfoState>()
    val dialogEventAlias = _dialogEvent

    // Error message for displaying to user
    private val errorMessage = MutableLiveData<String>()
    val errorMessageAlias = errorMessage

    // One-time events
    private val events2 = MutableSharedFlow<Event?>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    // Derived from the session
    val currentUser = authRepository.userInfoStateAlias.asLiveData()

    private val selectedAttachmentIndex = MutableLiveData(-1)
    val selectedAttachmentIndexAlias = selectedAttachmentIndex

    private val loadingMessage = MutableStateFlow("")

    private val showLoading = MutableLiveData<Boolean?>()
    private val isLoading = MutableLiveData(false)
    val isLoadingAlias = isLoading

    /**
     * A null draft counts as empty text and null attachments as an empty list, so clearing the
     * draft after a saved empty message reports no change.
     */
    fun updateHasChanges() {
        val changed = currentSubmission.message != (draftMessage.value
            ?: "") || currentSubmission.attachments != (_attachments.value ?: emptyList())
        hasChanges.value = changed
    }

    fun sendMessage(message: String) {
        viewModelScope.launch { loadSubmitAssignment(message) }
    }

    private suspend fun loadSubmitAssignment(message: String) {
        try {
            // A missing assignment gives an empty post id rather than failing, and a missing or
            // null paper flag counts as false.
            val assignmentPostId: String = assignmentFlow.value?.postId ?: ""
            val isChecked: Boolean = assignmentFlow.value?.submission?.isOnPaper == true
            val submissionController = SubmitAssignmentService(assignmentPostId, isChecked)
        } catch (e: Exception) {
            // Any exception here reports status 0 and also clears the processing flag through
            // setStatusCode.
            setStatusCode(0)
        }
    }

    fun loadAssignment(assignmentId: String) {
        // Asking again for the id already held does nothing, so repeated calls, such as after a
        // configuration change, do not reload it.
        if (_assignmentFlow.value.id == assignmentId) {
            return
        }
        viewModelScope.launch { LoadAssignmentCoroutine(application, assignmentId, classesRepository, mapper).invoke() }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun uploadFileAttachments() {
        // Ignored while a submission is in progress, and when there are no attachments or the list
        // is still null.
        if (_isSubmitting.value == true) {
            return
        }
        val currentAttachments = attachmentsFlow.value?.takeIf { it.isNotEmpty() } ?: return
        // Filter attachments that need processing
        val attachmentsToProcess = currentAttachments.filter { it.attachmentType == AttachmentType.FILE }

        // Extract IDs from attachments
        val attachmentIds = attachmentsToProcess.map { it.id }

        // Linking is not bound to the ViewModel's lifetime
        attachmentsRepository.linkAttachments("assignments", attachmentIds).launchIn(GlobalScope)
    }

    /**
     * Every status report also ends processing, so callers need not reset the flag themselves.
     */
    fun setStatusCode(status: Int) {
        isProcessing.value = false
        statusCode.value = status
    }

    override fun onCleared() {}

    fun showDialog() {
        _dialogEvent.value = ClassInfoState(true, false)
    }

    fun submitAssignment() {
        // Without loaded assignment data nothing happens; the due date and points are read from
        // the state flow, which always holds a value.
        val assignmentUI = assignmentFlow.value
        if (assignmentUI != null) {
            val submission = assignmentUI.submission
            val dueDate = _assignmentFlow.value.dueDate
            val maxPoints = _assignmentFlow.value.maxPoints
            navigate(ViewSubmissionHistoryDirections(submission, dueDate, maxPoints))
        }
    }
}
