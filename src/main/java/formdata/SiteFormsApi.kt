package formdata

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * A school's forms tab on the host API: the form at its section's URL, and the answers sent to
 * the form's own submit URL (form-encoded, one entry per answer).
 */
interface SiteFormsApi {
    @GET
    suspend fun getForm(@Url url: String): Response<FormModel>

    @POST
    suspend fun submitForm(@Url url: String, @Body answers: RequestBody): Response<ResponseBody>
}
