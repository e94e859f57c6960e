/*
 * Maps a login API state onto the view state. Success flags the login, shows the success text and
 * stops loading. An error shows the request error, and any other state shows loading.
 */
package app.login

import app.ward.ApiError
import com.branelor.app.R
import app.ward.ApiResult
import app.ward.SuccessState

private suspend fun LoginViewModel.loginStateCoroutine(
    loginState: ApiResult<*>
) {
    if (loginState is SuccessState<*>) {
        _loginSuccessFlag.postValue(true)
        _welcomeMessage.value = application.getString(R.string.login_success_text)
        _loadingFlag.value = false
    }
    if (loginState is ApiError<*>) {
        showError(resolveString(R.string.login_request_error), true)
    }
    if (loginState !is ApiError<*> && loginState !is SuccessState<*>) {
        showLoading()
    }
}
