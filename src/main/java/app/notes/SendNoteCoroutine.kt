/*
 * Sends a note with the user's text as a message. On success, it emits a NoteEvent holding the
 * resulting thread in UI form; other results emit nothing.
 */
package app.notes

import chat.behavior.SendNoteSuccess

internal suspend fun StudentNotesViewModel.sendNoteCoroutine(
    noteUI: NoteUI,
    text: String
) {
    val result = sendNoteAsMessageUseCase(
        data = noteUI.toDomain(),
        title = classesRepository.classState.value.data.id,
        description = uiState.value.overview?.classId.orEmpty(),
        text = text
    )
    if (result is SendNoteSuccess) {
        sendEvent(NoteEvent(result.thread.toUi()))
    }
}
