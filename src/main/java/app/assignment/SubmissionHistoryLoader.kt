/*
 * Fetches the history entries for the screen's submission and publishes them as a list of
 * SubmissionHistoryUI into the view model's mutable state. An error response returns early and
 * leaves the previous state unchanged. Otherwise each entry keeps its id and state, gets mapped
 * details and attachments, and a display timestamp joined as date, " at ", time.
 */
package app.assignment

import com.branelor.submit.assignment.SubmissionHistoryUI
import com.branelor.submit.assignment.SubmissionInfoUI
import app.attachments.ui.PostMapper
import app.ui.controls.ViewUtils
import app.auth.continuation.Success
import app.utils.isError

class SubmissionHistoryLoader(
    private val viewModel: SubmissionHistoryViewModel
) {
    suspend fun load() {
        // The id comes from the submission passed in the screen's arguments.
        val response = viewModel.submissionHistoryUseCase.fetchAssignment(viewModel.initialData.submission.id)
        if(response.isError()){
            return
        }
        // Any response that is not an error is cast to Success. The mapped list replaces the
        // previous one whole, in entry order, and an empty result gives an empty list.
        viewModel.mutableState.value = (response as Success).data.entries.map {
            SubmissionHistoryUI(
                it.id,
                it.state,
                SubmissionInfoUI(
                    it.details.action,
                    PostMapper.toAttachmentUIList(it.details.attachments),
                    it.details.label,
                    it.details.description,
                    it.details.note,
                    it.details.status
                ),
                ViewUtils.formatDate(it.timestamp, true) +
                    " at " +
                    ViewUtils.formatTime(it.timestamp)
            )
        }
    }
}
