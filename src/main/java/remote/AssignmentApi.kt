package remote

import assignmentmodels.Assignment
import com.branelor.submit.assignment.provider.repository.remote.api.models.UpdateSubmissionContentDTO
import data.result.Failure
import data.result.GenericError
import data.result.Success
import kotlin.coroutines.cancellation.CancellationException
import network.NetworkResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The rooms API's assignment calls (paths chosen from the names; the code names none). */
interface AssignmentService {
    @GET("v1/assignments/{assignment_id}")
    suspend fun getAssignment(@Path("assignment_id") assignmentId: String): Response<AssignmentResponse>

    /** Stores the submission's response and files and turns it in. */
    @PUT("v1/submissions/{submission_id}")
    suspend fun updateSubmission(
        @Path("submission_id") submissionId: String,
        @Body body: UpdateSubmissionContentDTO,
    ): Response<Unit>
}

/** The answer of [AssignmentService.getAssignment]. */
data class AssignmentResponse(val data: Assignment? = null)

/** The assignment calls as their use cases take them: the answer, or a failure. */
class AssignmentApi(private val service: AssignmentService) {
    suspend fun getAssignment(assignmentId: String): NetworkResult<Assignment> =
        when (val answer = result { service.getAssignment(assignmentId) }) {
            is Success -> answer.data.data?.let { Success(it) } ?: Failure(GenericError)
            else -> Failure(GenericError)
        }

    suspend fun updateSubmission(body: UpdateSubmissionContentDTO): NetworkResult<Unit> =
        result {
            service.updateSubmission(body.submissionId, body).let {
                if (it.isSuccessful && it.body() == null) Response.success(Unit, it.raw()) else it
            }
        }

    private suspend fun <T> result(call: suspend () -> Response<T>): NetworkResult<T> = try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) Success(body) else Failure(GenericError)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(GenericError)
    }
}
