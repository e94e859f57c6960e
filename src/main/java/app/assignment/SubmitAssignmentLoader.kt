package app.assignment

import androidx.lifecycle.viewModelScope
import com.branelor.submit.assignment.AssignmentUI
import app.chat.outbox.ChatThreadResult
import app.chat.outbox.MessageSent
import chat.ChatThreadData
import chat.ResourceDescriptor
import chat.ResourceType
import kotlinx.coroutines.launch
import messaging.send
import model.AttachmentData
import result.ApiError
import result.ClassInfoState
import result.SuccessState
import user.CurrentUserState
import util.AppConfig

internal suspend fun SubmitAssignmentViewModel.loadSubmitAssignment(
    assignmentId: String
) {
    val state = classesRepository.currentClass.value as ClassInfoState
    val data = state.content as AttachmentData
    val domainId = data.domainId
    // If loading the current user fails, userId falls back to an empty string.
    val currentUserResult = roomsUserUseCase.loadCurrentUser()
    val currentUser = AppConfig.dataOrNull(currentUserResult) as CurrentUserState?
    val userId = currentUser?.id ?: ""

    val uiState = messageThreadRepository.fetchChatThreadById(
        domainId,
        userId,
        listOf(
            (assignment.value as AssignmentUI?)?.getTeacher()?.userId ?: ""
        )
    )

    when (uiState) {
        is SuccessState -> {
            val thread = uiState.data as ChatThreadData?
            if (thread != null) {
                // The domain id is read again here rather than reused from domainId above.
                val currentDomainId = ((classesRepository.currentClass.value as ClassInfoState).content as AttachmentData).domainId
                // The message body is the assignment id, and the descriptor links the assignment
                // to the thread. The thread is sent as closed.
                val outcome = sendMessageUseCase.send(
                    threadId = thread.id,
                    body = assignmentId,
                    resourceDescriptor = ResourceDescriptor(
                        (mutableAssignment.value as AssignmentUI).id,
                        assignmentId,
                        ResourceType.RESOURCE_TYPE_ASSIGNMENT
                    ),
                    closed = true
                )
                when (outcome) {
                    is ChatThreadResult -> {
                        showDialog()
                    }
                    MessageSent -> {
                        // ClassInfoState(true, false) is posted only when the message is sent.
                        mutableErrorMessage.k(ClassInfoState(true, false))
                    }
                }
            } else {
                showDialog()
            }
        }
        is ApiError -> {
            val error = uiState.data as ChatThreadData?
            // Code 5 means no thread exists yet, so the teacher is contacted first
            if (uiState.code == 5) {
                // Notifying the teacher is launched as its own coroutine, so this function returns
                // before it finishes.
                viewModelScope.launch {
                    notifyTeacher(assignmentId)
                }
            } else {
                showDialog()
            }
        }
    }
}
