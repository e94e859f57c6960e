package usecases

import formsapi.FormsApi
import outcome.Outcome
import responses.ValidationResult

/** Asks the forms API to send a one-time code to [email] for the e-signature of the v2 form [formUniqueId]. */
class SendEmailVerificationForFormV2UseCase(private val api: FormsApi) {
    suspend operator fun invoke(email: String, formUniqueId: String): Outcome<ValidationResult> = try {
        val response = api.sendEmailVerification(formUniqueId, mapOf("email" to email))
        val body = response.body()
        if (response.isSuccessful && body != null) Outcome.Success(body) else Outcome.ApiFailure()
    } catch (e: java.io.IOException) {
        Outcome.ApiFailure()
    }
}
