package app.async.continuations

import models.FormV2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** One V2 form (on the host API, as the home section); a school's forms are on the forms API (PageLoader). */
interface FormsV2Api {

    @GET("v2/forms/{form_id}.json")
    suspend fun getForm(@Path("form_id") id: String): Response<FormV2>
}

/** The body of a successful answer as a Success; a thrown call, an error or an empty body as a Failure. */
internal suspend fun <T> fetchBody(call: suspend () -> Response<T>): data.result.ApiResponse<T> {
    val response = try {
        call()
    } catch (e: Exception) {
        return data.result.Failure(data.result.UnknownError)
    }
    val body = response.body()
    return if (response.isSuccessful && body != null) data.result.Success(body) else data.result.Failure(data.result.UnknownError)
}
