/*
 * Once the user state succeeds, sets the welcome text from the trimmed user name (null becomes
 * empty) and stops loading.
 */
package app.login

import app.ward.ApiResult
import com.branelor.app.R
import app.ward.SuccessState

private suspend fun LoginViewModel.welcomeMessageCoroutine(userState: ApiResult<*>) {
    if (userState is SuccessState<*>) {
        _welcomeMessage.value = application.getString(R.string.welcome_text, (userName.value ?: "").trim())
        _loadingFlag.value = false
    }
}
