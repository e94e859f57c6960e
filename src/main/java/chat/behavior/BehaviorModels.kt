package chat.behavior

/** The author of a behavior note, by user id. */
data class NoteAuthorRef(val id: String)

/** A teacher's behavior note about a student: [date] is the ISO time it was written. */
data class StudentNote(
    val id: String,
    val title: String,
    val text: String,
    val author: NoteAuthorRef,
    val date: String,
    val canBeReplied: Boolean
)

/** An incentive a student was given: positive, negative or a reward ([type]). */
data class Incentive(
    val id: String,
    val title: String,
    val value: Int,
    val type: String,
    val icon: String,
    val createdAt: String
)

/**
 * A student's behavior in class [classId]: the [rewards] they hold, and the [activity] of positive
 * and negative incentives, newest first.
 */
data class StudentOverview(
    val classId: String,
    val rewards: List<Incentive>,
    val activity: List<Incentive>
)

/** The outcome of loading a student's notes. */
sealed interface StudentNotesResult

data class StudentNotesLoaded(val notes: List<StudentNote>) : StudentNotesResult

/** Not loaded (no access, or the service failed). */
object StudentNotesFailure : StudentNotesResult
