package app.assignment

suspend fun SubmitAssignmentViewModel.observeSubmitState() {
    // This only emits ShowSubmitStateEvent to the event stream.
    mutableEvents.emit(ShowSubmitStateEvent)
}
