package app.assignment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.assignments.domain.AssignmentSubmission
import app.attachments.api.AttachmentsRepository
import app.attachments.coroutines.Link
import app.audio.AttachmentMapper
import app.auth.flow.AuthSessionRepository
import app.bindingadapters.SendMessageUseCase
import app.chat.ChatRepository
import app.chat.outbox.CreateChatThreadUseCase
import app.classes.api.ClassesStateManager
import app.rooms.GetRoomsUser
import app.ui.controls.NavigationViewModel
import app.state.ClassInfoState
import com.branelor.app.R
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentType
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.fileRequired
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

/**
 * The assignment screens' view model (the submit screen's SubmitAssignmentViewModel and the view
 * screen's): the assignment, the draft response and its attachments, turning it in, and messages
 * to the teacher about it. Its helpers (the extensions in this package) reach its members by the
 * names they use.
 */
@HiltViewModel
class AssignmentViewModel @Inject internal constructor(
    val application: Application,
    val authRepository: AuthSessionRepository,
    val submitAssignmentUseCase: SubmitAssignmentUseCase,
    val classesRepository: ClassesStateManager,
    val messageThreadRepository: ChatRepository,
    val createChatThreadUseCase: CreateChatThreadUseCase,
    val sendMessageUseCase: SendMessageUseCase,
    val attachmentMapper: AttachmentMapper,
    private val attachmentsRepository: AttachmentsRepository,
    val getRoomsUser: GetRoomsUser,
) : NavigationViewModel() {
    val hasChanges = MutableLiveData<Boolean>()

    val mutableIsProcessing = MutableLiveData<Boolean>()
    val isProcessing: LiveData<Boolean> = mutableIsProcessing

    // Event to communicate status code to the UI layer
    val statusCode = MutableLiveData<Int>()

    // One-time results of the message thread lookup
    val mutableEvents = MutableSharedFlow<ApplyRoomsEmptyState>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    val eventsAlias = mutableEvents.asSharedFlow()

    // Assignment data
    val mutableAssignment = MutableStateFlow(AssignmentUI())
    val assignment = mutableAssignment.asLiveData()

    private val _isSubmitting = MutableLiveData<Boolean>()

    // Submission title
    val submissionTitle = MutableStateFlow(application.getString(2132018136))
    val title = submissionTitle.asLiveData()

    /** The submission's state (the status chip) and what the submit button does. */
    val mutableSubmitState = MutableLiveData(ThreadUnavailable.TurnIn)
    val submitState = MutableLiveData(SubmitState.CREATE)

    val mutableDraftMessage = MutableLiveData<String>()
    val draftMessage: LiveData<String> = mutableDraftMessage

    val mutableAttachments = MutableStateFlow<List<AttachmentUI>>(emptyList())
    val attachments = mutableAttachments.asLiveData()

    // Submission state that the current draft is compared against
    var submissionDraft: AssignmentSubmission = AssignmentSubmission()

    // Dialog control event
    val dialogEvent = MutableLiveData<ClassInfoState<Boolean>>()

    /** Set once a message to the teacher was sent. */
    val mutableErrorMessage = MutableLiveData<ClassInfoState<Boolean>>()

    /** Ids of messages to the teacher that failed to send, for the retry worker. */
    val mutableMessageIdEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messageIdEvents = mutableMessageIdEvents.asSharedFlow()

    // Derived from the session
    val currentUser = authRepository.userState.asLiveData()

    val selectedAttachmentIndex = MutableLiveData(-1)

    val isLoading = MutableLiveData(false)

    /**
     * A null draft counts as empty text and null attachments as an empty list, so clearing the
     * draft after a saved empty message reports no change.
     */
    fun updateHasChanges() {
        val changed = submissionDraft.status != (mutableDraftMessage.value
            ?: "") || submissionDraft.attachments != (mutableAttachments.value ?: emptyList<AttachmentUI>())
        hasChanges.value = changed
    }

    fun sendMessage(message: String) {
        viewModelScope.launch { loadSubmitAssignment(message) }
    }

    fun loadAssignment(assignmentId: String) {
        // Asking again for the id already held does nothing, so repeated calls, such as after a
        // configuration change, do not reload it.
        if (mutableAssignment.value.id == assignmentId) {
            return
        }
        viewModelScope.launch { fetchAssignment(assignmentId) }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun uploadFileAttachments() {
        // Ignored while a submission is in progress, and when there are no attachments or the list
        // is still null.
        if (_isSubmitting.value == true) {
            return
        }
        val currentAttachments = mutableAttachments.value.takeIf { it.isNotEmpty() } ?: return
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
        mutableIsProcessing.value = false
        statusCode.value = status
    }

    fun showDialog() {
        dialogEvent.value = ClassInfoState(true, false)
    }

    fun submitAssignment() {
        // Without loaded assignment data nothing happens; the due date and points are read from
        // the state flow, which always holds a value.
        val assignmentUI = assignment.value
        if (assignmentUI != null) {
            val submission = assignmentUI.submission
            val dueDate = mutableAssignment.value.dueAt
            val maxPoints = mutableAssignment.value.points
            navigate(ViewSubmissionHistory(submission, dueDate, maxPoints))
        }
    }

    /**
     * Turns the draft in: an assignment that requires a file needs at least one attachment;
     * otherwise the response and attachments are stored on the service.
     */
    fun validateSubmission() {
        if (mutableIsProcessing.value == true) return
        if (mutableAssignment.value.fileRequired && mutableAttachments.value.isEmpty()) {
            setStatusCode(R.string.assignment_file_required_h36sub)
            return
        }
        viewModelScope.launch { submitResponse() }
    }

    /** Drops the unsaved draft: the response and attachments go back to the stored submission. */
    fun clearState() {
        mutableDraftMessage.value = submissionDraft.status
        mutableAttachments.value = submissionDraft.attachments
        hasChanges.value = false
    }

    /** The files the attachments sheet hands back replace the draft's files; its links are kept. */
    fun updateFiles(files: List<Attachment>) {
        mutableAttachments.value = mutableAttachments.value.filter { it.attachmentType == AttachmentType.LINK } +
            files.map { attachmentMapper.map(it) }
    }

    /** The links the attachments sheet hands back replace the draft's links. */
    fun updateLinks(links: List<Link>?) {
        mutableAttachments.value = mutableAttachments.value.filter { it.attachmentType != AttachmentType.LINK } +
            links.orEmpty().map { AttachmentUI(it.url, it.url, it.url, "LINK") }
    }
}
