package app.forms.usecase

import app.auth.flow.AuthSessionRepository
import app.forms.coroutines.FormElement
import com.google.gson.Gson
import formsapi.FormsApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The rooms form details' calls on the forms API, each with the user's token (the rooms client
 * does not sign that host): a form's questions, marking it seen, sending its answers. Each gives a
 * Result: a failure for an error status or no connection.
 */
class GetFormElementUseCase(private val api: FormsApi, private val authRepository: AuthSessionRepository) {
    suspend fun execute(formId: String): Result<FormElement> = runCatching {
        val response = api.getFormElements("Bearer " + authRepository.userToken, formId)
        check(response.isSuccessful) { "form not loaded: ${response.code()}" }
        response.body() ?: FormElement()
    }
}

class GetSeenAtUseCase(private val api: FormsApi, private val authRepository: AuthSessionRepository) {
    suspend fun execute(formId: String): Result<Unit> = runCatching {
        val response = api.markSeen("Bearer " + authRepository.userToken, formId)
        check(response.isSuccessful) { "form not marked seen: ${response.code()}" }
    }
}

class SubmitFormAnswersUseCase(private val api: FormsApi, private val authRepository: AuthSessionRepository) {
    suspend fun submitFormAnswers(id: String, query: String, answers: List<Map<String, Any?>>): Result<Unit> = runCatching {
        val json = Gson().toJson(mapOf("query" to query, "answers" to answers))
        val response = api.submitAnswers("Bearer " + authRepository.userToken, id, json.toRequestBody("application/json".toMediaType()))
        check(response.isSuccessful) { "answers not sent: ${response.code()}" }
    }
}

/** The value of a successful result, null for a failure. */
val <T> Result<T>.successOrNull: T? get() = getOrNull()
