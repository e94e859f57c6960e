package data

import app.assignments.ui.AssignmentSubmissionUI
import com.branelor.submit.assignment.provider.repository.remote.api.models.UpdateSubmissionContentDTO
import network.NetworkResult
import remote.AssignmentApi

/** The assignments' repository: an assignment with the student's submission, and turning it in. */
class MessageRepository(val assignmentApi: AssignmentApi) {

    /** Stores [submission]'s response (its status) and attachments on the service and turns it in. */
    suspend fun submitAssignment(submission: AssignmentSubmissionUI): NetworkResult<Unit> =
        assignmentApi.updateSubmission(UpdateSubmissionContentDTO(submission.id, submission.status, submission.attachments))
}
