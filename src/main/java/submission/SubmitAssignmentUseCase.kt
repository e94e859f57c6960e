package submission

import data.result.isSuccess
import data.MessageRepository
import domain.ApiFailure
import domain.Success
import app.assignments.ui.AssignmentSubmissionUI
import outcome.Outcome
import network.NetworkResult
import network.NetworkSuccess
import remote.AssignmentApi

// One class serves both the assignment fetch and the submission use case;
// kind tells them apart at construction and is not kept.
class SubmitAssignmentUseCase(
    private val repository: MessageRepository,
    kind: Int
) {

    /**
     * Returns the payload of a successful fetch; any result that fails the check becomes an
     * ApiFailure with no detail kept.
     */
    suspend fun fetchAssignment(assignmentId: String): Outcome<Any?> {
        // The repository's assignment API is cast here, so a repository holding another type
        // throws ClassCastException.
        val result = (repository.assignmentApi as AssignmentApi).getAssignment(assignmentId)
        return when {
            result.isSuccess() -> Success((result as NetworkSuccess<*>).data)
            else -> ApiFailure()
        }
    }

    /**
     * Unlike the fetch, the whole network result is wrapped on success rather than its data.
     */
    suspend fun submitAssignment(submission: AssignmentSubmissionUI): Outcome<NetworkResult<*>> {
        val result = repository.submitAssignment(submission)
        return when {
            result.isSuccess() -> Success(result)
            else -> ApiFailure()
        }
    }
}
