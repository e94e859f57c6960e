package app.assignment

import com.branelor.submit.assignment.provider.repository.remote.api.models.SubmissionHistoriesDTO
import com.branelor.submit.assignment.provider.repository.remote.api.models.SubmissionHistoryDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The rooms API's submission histories (on the rooms Retrofit, as ClassesApi). The code names no
 * path: `v1/submissions/history` is chosen from the names.
 */
interface SubmissionHistoryApi {
    /** The history of the submission of [userRoleId] (or [targetUserId]) on the assignment [parentPostId]. */
    @GET("v1/submissions/history")
    suspend fun getSubmissionHistory(
        @Query("target_user_id") targetUserId: String?,
        @Query("user_role_id") userRoleId: String,
        @Query("parent_post_id") parentPostId: String,
    ): Response<SubmissionHistoriesDTO>
}

/** Reads a submission's history: its entries, oldest first; none when the call fails. */
class GetSubmissionHistoryUseCase(private val api: SubmissionHistoryApi) {
    suspend fun execute(targetUserId: String?, userRoleId: String, parentPostId: String): List<SubmissionHistoryDTO> = try {
        val response = api.getSubmissionHistory(targetUserId, userRoleId, parentPostId)
        if (response.isSuccessful) response.body()?.submissionHistories.orEmpty() else emptyList()
    } catch (e: java.io.IOException) {
        emptyList()
    } catch (e: com.google.gson.JsonParseException) {
        emptyList()
    }
}
