package app.assignment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import util.AppConfig

suspend fun SubmitAssignmentViewModel.submitResponse() {
    try {
        // The draft is rebuilt from the current message and attachments, keeping the existing
        // submissionId. A null message becomes an empty string.
        submissionDraft = AssignmentSubmission(
            submissionId = submissionDraft.submissionId,
            response = mutableDraftMessage.value.orEmpty(),
            attachments = mutableAttachments.value
        )
        mutableIsProcessing.i(true)
        val result = submitAssignmentUseCase.submitAssignment(mapper.toSubmissionModel(submissionDraft))
        // Throwing here sends a failed submission to the catch block below.
        if (AppConfig.isFailure(result)) throw IllegalStateException(Any().toString())
        viewModelScope.launch {
            observeSubmitState()
        }
        mutableIsProcessing.i(false)
    } catch (e: Exception) {
        // On failure, processing is not reset to false.
        setStatusCode(R.string.str_something_went_wrong)
    }
}
