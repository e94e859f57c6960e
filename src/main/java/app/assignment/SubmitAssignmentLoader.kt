package app.assignment

import androidx.lifecycle.viewModelScope
import app.chat.model.ResourceDescriptor
import app.chat.outbox.ChatThreadNotFound
import app.chat.outbox.MessageFailed
import app.chat.outbox.MessageSent
import app.chat.outbox.ThreadSuccess
import app.state.ClassInfoState
import chat.ResourceType
import kotlinx.coroutines.launch
import messaging.send
import results.dataOrNull

internal suspend fun AssignmentViewModel.loadSubmitAssignment(
    assignmentId: String
) {
    // The class's chat: the chat screens look threads up by the class id.
    val domainId = classesRepository.classState.value.data.id
    // If loading the current user fails, userId falls back to an empty string.
    val currentUser = getRoomsUser.getUser().dataOrNull()
    val userId = currentUser?.id ?: ""

    val uiState = messageThreadRepository.findChatThread(
        domainId,
        userId,
        listOf(
            assignment.value?.teacher?.userId ?: ""
        )
    )

    when (uiState) {
        is ThreadSuccess -> {
            val thread = uiState.data
            if (thread != null) {
                // The message body is the assignment id, and the descriptor links the assignment
                // to the thread. The thread is sent as closed.
                val outcome = sendMessageUseCase.send(
                    threadId = thread.id,
                    body = assignmentId,
                    resourceDescriptor = ResourceDescriptor(
                        mutableAssignment.value.id,
                        assignmentId,
                        ResourceType.RESOURCE_TYPE_ASSIGNMENT.name
                    ),
                    closed = true
                )
                when (outcome) {
                    // A message that could not be sent is stored as failed and handed to the
                    // retry worker.
                    is MessageFailed -> {
                        mutableMessageIdEvents.emit(outcome.messageId)
                    }
                    MessageSent -> {
                        // ClassInfoState(true, false) is posted only when the message is sent.
                        mutableErrorMessage.value = ClassInfoState(true, false)
                    }
                }
            } else {
                showDialog()
            }
        }
        // No thread with the teacher exists yet, so one is created first
        ChatThreadNotFound -> {
            // Notifying the teacher is launched as its own coroutine, so this function returns
            // before it finishes.
            viewModelScope.launch {
                notifyTeacher(assignmentId)
            }
        }
        else -> {
            showDialog()
        }
    }
}
