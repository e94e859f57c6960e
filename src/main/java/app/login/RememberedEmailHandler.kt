/*
 * Handles an ApiResult carrying AuthTokenInfo: success loads the remembered email through loadUrl,
 * and an API error ends the session and throws.
 */
package app.login

import app.models.AuthTokenInfo
import com.branelor.app.R
import result.ApiError
import result.ApiResult
import result.SuccessState

class RememberedEmailHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(result: ApiResult<AuthTokenInfo>) {
        when (result) {
            is SuccessState -> viewModel.loadUrl(viewModel.authRepository.preferences.getString("remembered_email", null))
            is ApiError -> {
                // The session is cleared before the throw, because the throw ends the method.
                viewModel.authRepository.clearSession()
                // The exception message is the resolved error string, and any other result state
                // does nothing.
                throw IllegalStateException(viewModel.resolveString(R.string.error_regenerating_token).toString())
            }
            else ->{}
        }
    }
}
