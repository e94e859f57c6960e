package app.login

import app.models.AuthTokenInfo
import app.text.isDisplayable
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
            loadingStarted("")
        }

        is ApiError<*> -> {
            val response = result.data
            val code = result.code

            // A 401 with no username asks for credentials instead of showing an error.
            if (code == 401 && username.isNullOrEmpty()) {
                if (_loadingFlag.value.isTrue()) {
                    _loadingFlag.value = false
                }
                _credentialsRequired.value = true
            } else {
                // A 422 throws the generic message at once, so the message choice below is
                // skipped.
                if (code == 422) {
                    authRepository.logout()
                    error(getString(R.string.generic_error_response))
                }
                authRepository.logout()
                val serverMessage = result.message.takeIf { isDisplayable(it) }
                val emailRequired = getString(R.string.login_error_email_required)
                val fallback = if (username.isNullOrEmpty()) emailRequired else null
                val genericMessage = getString(R.string.login_error_generic)
                // Uses the server message if displayable, then the email-required message when the
                // username is empty, then the generic text.
                error(serverMessage ?: fallback ?: genericMessage)
            }
        }

        else -> {
        }
    }
}
