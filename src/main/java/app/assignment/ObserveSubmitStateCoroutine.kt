/*
 * Emits ShowSubmitStateEvent once, and submitResponse launches it after a successful submission.
 */
package app.assignment

suspend fun AssignmentViewModel.observeSubmitState() {
    mutableEvents.emit(ShowSubmitStateEvent)
}
