package app.assignment

import com.branelor.submit.assignment.AssignmentUI
import app.chat.outbox.DataSuccess
import model.AttachmentData
import result.ClassInfoState

suspend fun SubmitAssignmentViewModel.notifyTeacher(
    assignmentId: String
) {
    val state = classesRepository.currentClass.value as ClassInfoState
    val attachmentData = state.content as AttachmentData
    val domainId = attachmentData.domainId
    // With no assignment or teacher, an empty id is passed rather than skipping the request.
    val teacherId = ((assignment.value as AssignmentUI?)?.getTeacher()?.userId) ?: ""
    val outcome = threadServiceHolder.t(domainId, listOf(teacherId))
    // Any outcome other than DataSuccess shows the dialog and sends nothing.
    when (outcome) {
        is DataSuccess -> {
            sendMessage(assignmentId)
        }
        else -> {
            showDialog()
        }
    }
}
