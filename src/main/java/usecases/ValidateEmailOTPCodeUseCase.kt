package usecases

import formsapi.FormsApi
import outcome.Outcome
import responses.ValidationResult

/** Checks the one-time [code] sent to [email]; the result says whether the server accepted it. */
class ValidateEmailOTPCodeUseCase(private val api: FormsApi) {
    suspend operator fun invoke(email: String, code: String): Outcome<ValidationResult> = try {
        val response = api.validateEmailOtpCode(mapOf("email" to email, "code" to code))
        val body = response.body()
        if (response.isSuccessful && body != null) Outcome.Success(body) else Outcome.ApiFailure()
    } catch (e: java.io.IOException) {
        Outcome.ApiFailure()
    }
}
