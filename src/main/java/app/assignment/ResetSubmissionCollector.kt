/*
 * Emits one ChatLookupAbsent event on the view model's event flow.
 */
package app.assignment

suspend fun AssignmentViewModel.resetSubmissionCollector() {
    mutableEvents.emit(ChatLookupAbsent)
}
