/*
 * Loads the notes for the current class and student and, on success, writes them into the view
 * model's UI state as collapsed NoteUI items with formatted dates.
 */
package app.notes

import app.utils.orFalse
import outcome.dataOrNull
import chat.behavior.StudentNotesLoaded
import kotlinx.coroutines.flow.update
import java.util.Locale

internal suspend fun StudentNotesViewModel.loadNotesCoroutine() {
    val currentUser = getRoomsUser.getUser().dataOrNull()
    // A parent sees their current ward's notes and falls back to their own id if no ward is found.
    // With no user, the id is an empty string.
    val currentUserId = when {
        currentUser == null -> null
        currentUser.isParent() -> getCurrentWardUseCase.getCurrentWard().dataOrNull()?.id ?: currentUser.id
        else -> currentUser.id
    }.orEmpty()
    // The class is read once from the repository's current value, so a class change after this
    // point does not affect this load.
    val classState = classesRepository.classState.value.data
    val classId = classState.id
    // Anything other than StudentNotesLoaded leaves the state untouched, so status and notes keep
    // their previous values.
    val result = fetchStudentNotesUseCase(classId, currentUserId)
    if (result is StudentNotesLoaded) {
        // Every loaded note starts collapsed. The day string needs at least two characters for the
        // range replacement: for example, "mon 5 JUN" becomes "Mon 5 Jun". isDateSubtitleVisible
        // follows the last note's canBeReplied and is false when the list is empty.
        uiState.update { uiState ->
            uiState.copy(
                status = NotesStatus.LOADED,
                notes = result.notes.map { item ->
                    NoteUI(
                        id = item.id,
                        title = item.title,
                        text = item.text,
                        author = NoteAuthor(id = item.author.id),
                        timestamp = item.date
                            .formatToDay(appLocale().languageTag())
                            // lower-case the last two characters, then capitalise the first one
                            .let { date ->
                                date.replaceRange(
                                    date.length - 2,
                                    date.length,
                                    date.substring(date.length - 2, date.length).lowercase(Locale.ROOT)
                                ).toString()
                            }
                            .replaceFirstChar { it.uppercase(Locale.ROOT) },
                        isExpanded = false,
                        canBeReplied = item.canBeReplied
                    )
                },
                isDateSubtitleVisible = result.notes.lastOrNull()?.canBeReplied.orFalse()
            )
        }
    }
}
