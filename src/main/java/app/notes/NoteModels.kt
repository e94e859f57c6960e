package app.notes

import chat.behavior.NoteAuthorRef
import chat.behavior.StudentNote
import chat.behavior.StudentOverview
import app.chat.messages.toThreadUI
import com.branelor.chat.provider.domain.models.ChatThreadData
import com.branelor.chat.ui.models.ThreadUI

/** Where the notes' load stands. */
enum class NotesStatus {
    IDLE,
    LOADING,
    LOADED,
}

/**
 * The behavior screens' state: the notes ([status] of their load), whether the date subtitle
 * shows, and the student's [overview] once loaded.
 */
data class StudentNotesState(
    val status: NotesStatus = NotesStatus.IDLE,
    val notes: List<NoteUI> = emptyList(),
    val isDateSubtitleVisible: Boolean = false,
    val overview: StudentOverview? = null
)

data class NoteAuthor(val id: String)

/** A note's row: [timestamp] is its date as shown; an expanded note shows the reply field. */
data class NoteUI(
    val id: String,
    val title: String,
    val text: String,
    val author: NoteAuthor,
    val timestamp: String,
    val isExpanded: Boolean,
    val canBeReplied: Boolean
) {
    fun toDomain() = StudentNote(id, title, text, NoteAuthorRef(author.id), timestamp, canBeReplied)
}

sealed interface NoteAction

/** Expands or collapses [note] (its isExpanded as requested). */
data class ToggleAction(val note: NoteUI) : NoteAction

/** Sends [text] as the reply to [note]. */
data class OpenAction(val note: NoteUI, val text: String) : NoteAction

/** A reply went out, to [thread]. */
data class NoteEvent(val thread: ThreadUI)

/** The thread as the chat screens show it. */
fun ChatThreadData.toUi(): ThreadUI = toThreadUI(this)

/** A row of the overview: a reward with its icon and points. */
data class ClassItemUI(
    val id: String,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val isSelected: Boolean = false
)
