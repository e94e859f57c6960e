package app.assignment

/**
 * The states and one-time events of the assignment screens' view model ([AssignmentViewModel]),
 * as its helpers name them.
 */

/** What the submit button does: turn the work in, update work turned in, or take it back. */
enum class SubmitState { CREATE, UPDATE, CANCEL }

/** The submission's state as the status chip shows it (its name is the chip's text). */
enum class ThreadUnavailable { TurnIn, Overdue, Reviewed }

/**
 * The one-time events of the assignment screens ([AssignmentViewModel.eventsAlias]); the submit
 * screen reads them as the outcome of turning in ([SubmitResult], [AssignmentCallback] kind 0).
 */
sealed interface ApplyRoomsEmptyState

typealias SubmitResult = ApplyRoomsEmptyState

/** The submission was stored ([observeSubmitState]). */
object ShowSubmitStateEvent : ApplyRoomsEmptyState

typealias SubmitSucceeded = ShowSubmitStateEvent

/** The work or the teacher's thread could not be had. */
object ChatLookupPresent : ApplyRoomsEmptyState

typealias SubmitFailed = ChatLookupPresent

/** The message to the teacher was delivered by the retry worker ([resetSubmissionCollector]). */
object ChatLookupAbsent : ApplyRoomsEmptyState
