/*
 * Turns a login API result into the next step. Success loads the URL for the username. An error
 * either asks for an email or logs out and throws with a message.
 */
package app.login

import app.models.AuthTokenInfo
import app.utils.CollectionUtils
import com.branelor.app.R
import app.util.isTrue
import app.ward.ApiError
import app.ward.ApiResult
import app.ward.SuccessState

private suspend fun LoginViewModel.loginErrorHandler2(
    result: ApiResult<AuthTokenInfo>,
    username: String?
) {
    when (result) {
        is SuccessState<*> -> {
            val data = result.data
            loadUrl(username)
        }

        is ApiError<*> -> {
            val response = result.data
            val code = result.code

            // A 401 with no username is not treated as a failure: loading stops and the email
            // input is shown instead.
            if (code == 401 && username.isNullOrEmpty()) {
                if (_loadingFlag.value.isTrue()) {
                    _loadingFlag.value = false
                }
                _emailInput.value = true
            } else {
                // For a 422, the user is logged out and error throws the generic response text, so
                // the lines below never run.
                if (code == 422) {
                    authRepository.logout2()
                    error(resolveString(R.string.generic_error_response))
                }
                authRepository.logout2()
                val serverMessage = result.message.takeIf { CollectionUtils.hasText(it) }
                val emailRequired = resolveString(R.string.login_error_email_required)
                val fallback = if (username.isNullOrEmpty()) emailRequired else null
                val genericMessage = resolveString(R.string.login_error_generic)
                error(serverMessage ?: fallback ?: genericMessage)
            }
        }

        else -> {
        }
    }
}
