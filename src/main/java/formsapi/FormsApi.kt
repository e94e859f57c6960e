package formsapi

import com.branelor.media.sytalix.provider.repository.remote.api.models.FormsResponseDTO
import com.github.jasminb.jsonapi.JSONAPIDocument
import app.forms.coroutines.FormElement
import okhttp3.RequestBody
import okhttp3.ResponseBody
import responses.ValidationResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import models.FormsPage

/**
 * The forms API (base URL the preference `forms_url`, https://forms.services.example/ by default),
 * as FormsProvider.formsRepository makes it: JSON:API resources. The code names no paths; these are
 * chosen from its names. Its host is not one the rooms client signs, so each call carries the
 * user's token itself (as the auth service's calls do).
 */
interface FormsApi {
    /**
     * The signed-in user's forms, one page: those of [status] ("pending", "completed"; all when
     * null) whose name holds [query] (all when null).
     */
    @GET("api/v1/forms")
    suspend fun getForms(
        @Header("Authorization") authorization: String,
        @Query("status") status: String?,
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<JSONAPIDocument<List<FormsResponseDTO>>>

    /**
     * One page ([page] from 1, [perPage] forms) of the V2 forms of school [schoolId] whose names hold
     * [query] (all when empty): plain JSON, which the JSON:API converter leaves to Gson.
     */
    @GET("api/v2/schools/{school_id}/forms")
    suspend fun getFormsV2(
        @Path("school_id") schoolId: Long,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<FormsPage>

    /** A rooms form's questions (the details screen's list), in their order. */
    @GET("api/v1/forms/{id}/elements")
    suspend fun getFormElements(
        @Header("Authorization") authorization: String,
        @Path("id") formId: String,
    ): Response<FormElement>

    /** Marks the form seen by the user (its `seen_at` is set). */
    @PUT("api/v1/forms/{id}/seen")
    suspend fun markSeen(
        @Header("Authorization") authorization: String,
        @Path("id") formId: String,
    ): Response<ResponseBody>

    /** Sends the user's answers (a JSON body `{"query", "answers"}`); the form becomes completed. */
    @POST("api/v1/forms/{id}/responses")
    suspend fun submitAnswers(
        @Header("Authorization") authorization: String,
        @Path("id") formId: String,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    /** Sends a one-time code to the e-mail of [body] ({"email"}) for the e-signature of the v2 form [formUniqueId]. */
    @POST("api/v2/forms/{unique_id}/email_verifications")
    suspend fun sendEmailVerification(
        @Path("unique_id") formUniqueId: String,
        @Body body: Map<String, String>,
    ): Response<ValidationResult>

    /** Checks a one-time code: [body] {"email", "code"}. */
    @POST("api/v2/email_verifications/validate")
    suspend fun validateEmailOtpCode(@Body body: Map<String, String>): Response<ValidationResult>

    /** A v2 form's questions, in their order: `{"elements": [...]}` (plain JSON, left to Gson). */
    @GET("api/v2/forms/{form_id}/elements")
    suspend fun getFormV2Elements(@Path("form_id") formId: String): Response<FormV2Elements>

    /** A v2 form's submission; [email] is the checked e-mail of an e-signed form (empty otherwise). */
    @POST("api/v2/forms/{unique_id}/submissions")
    suspend fun submitFormV2(
        @Path("unique_id") uniqueId: String,
        @Query("email") email: String,
        @Body body: app.survey.remote.SubmissionRequest,
    ): Response<ResponseBody>
}
