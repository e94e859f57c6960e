/*
 * Opens a chat thread in the current class with the assignment's teacher, then sends the
 * assignment message if creation succeeds, otherwise shows a dialog.
 */
package app.assignment

import app.chat.outbox.DataSuccess

suspend fun AssignmentViewModel.notifyTeacher(
    assignmentId: String
) {
    val domainId = classesRepository.classState.value.data.id
    val teacherId = assignment.value?.teacher?.userId ?: ""
    val outcome = createChatThreadUseCase(domainId, listOf(teacherId))
    when (outcome) {
        is DataSuccess -> {
            sendMessage(assignmentId)
        }
        else -> {
            showDialog()
        }
    }
}
