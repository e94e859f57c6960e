package app.assignment

suspend fun SubmitAssignmentViewModel.resetSubmissionCollector() {
    // This only emits ChatLookupAbsent and does not change any other state.
    mutableEvents.emit(ChatLookupAbsent)
}
