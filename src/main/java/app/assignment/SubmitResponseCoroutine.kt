/*
 * Sends the current draft, made of the loaded submission's id, the typed message and the picked
 * attachments, through the submit use case, then launches observeSubmitState to emit the success
 * event.
 */
package app.assignment

import androidx.lifecycle.viewModelScope
import app.assignments.domain.AssignmentSubmission
import app.attachments.ui.PostMapper
import com.branelor.app.R
import kotlinx.coroutines.launch
import util.AppConfig

suspend fun AssignmentViewModel.submitResponse() {
    try {
        submissionDraft = AssignmentSubmission(
            submissionDraft.id,
            mutableDraftMessage.value.orEmpty(),
            mutableAttachments.value
        )
        mutableIsProcessing.value = true
        val result = submitAssignmentUseCase.submitAssignment(PostMapper.toSubmissionModel(submissionDraft))
        // A failure result is turned into an exception so that it ends in the same catch branch as
        // a thrown error.
        if (AppConfig.isFailure(result)) throw IllegalStateException(Any().toString())
        viewModelScope.launch {
            observeSubmitState()
        }
        mutableIsProcessing.value = false
    } catch (e: Exception) {
        // setStatusCode also ends processing.
        setStatusCode(R.string.str_something_went_wrong)
    }
}
