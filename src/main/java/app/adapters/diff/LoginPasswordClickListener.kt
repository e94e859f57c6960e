package app.adapters.diff

import android.view.View
import androidx.lifecycle.viewModelScope
import app.auth.flow.login
import app.models.AuthTokenInfo
import result.ApiResult
import app.login.LoginErrorHandler
import app.login.LoginViewModel
import app.login.SaveSessionAction
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UNCHECKED_CAST")
class LoginPasswordClickListener(val fragment: LoginUserPasswordFragment, val value: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(value) {
            // Value 0 only flags the password loading state; it does not start a login.
            0 -> (fragment.viewModelDelegate.value as LoginViewModel).showPasswordLoading.value = true
            else -> {
                val viewModelDelegate = fragment.viewModelDelegate.value as LoginViewModel
                // hasNotificationPermission records whether the notification permission is granted, checked
                // before the login begins.
                viewModelDelegate.hasNotificationPermission = (fragment.permissionsManager).hasPermission(
                    fragment.requireContext(),
                    "android.permission.POST_NOTIFICATIONS"
                )
                // A null binding gives the text "null" here, not an empty string.
                val username = fragment.binding?.username?.text.toString()
                val password = fragment.binding?.password?.text.toString()
                viewModelDelegate.showLoading()
                val authRepository = viewModelDelegate.authRepository
                // The logged-in state is reset before the new login flow is collected.
                authRepository.resetLoginState()
                // The flow runs in the view model's scope, so it outlives this click and the
                // fragment's view; successful emissions save the session and errors go to the
                // handler. The password grant is AuthSessionRepository.login (LoginRemoteSource's mode
                // 0); D1.DispatchingCollector case 5 (all but a result.ErrorState that no file holds)
                // is left off: the login emits only SuccessState or ApiError, both for SaveSessionAction.
                authRepository.login(username, password)
                    .onEach(SaveSessionAction(viewModelDelegate, username, null) as suspend (ApiResult<AuthTokenInfo>) -> Unit)
                    .catch { LoginErrorHandler(viewModelDelegate, 1).createWithError(it) }
                    .launchIn(viewModelDelegate.viewModelScope)
            }
        }
    }
}
