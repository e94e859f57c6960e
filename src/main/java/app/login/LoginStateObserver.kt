/*
 * Drives the login screen from observed values. LoginUrlObserver clears session cookies and loads
 * the sign-on page, LoginVisibilityObserver reveals the login card and toggles back handling, and
 * LoginStateObserver switches the layout in and out of the web-view flow.
 */
package app.login

import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import databinding.LoginBinding
import timber.log.Timber
import com.branelor.auth.login.ui.LoginFragment

class LoginUrlObserver(
    val fragment: LoginFragment,
    val binding: LoginBinding
) : (String?) -> Unit {

    override fun invoke(value: String?) {
        // Cookie removal runs asynchronously, and the page load below does not wait for its
        // callback.
        CookieManager.getInstance().removeSessionCookies(SessionCookiesRemovedCallback())
        // Stores the request value on the web view client before the load starts; a null value
        // throws here.
        fragment.webViewClientLazy.value.authRequestValue = value!!
        binding.wvSocialLogin.loadUrl("https://id.sample-portal.example/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://id.sample-portal.example/auth/sample_oidc/callback&response_type=id_token&scope=openid")
        binding.wvSocialLogin.clearView()
    }
}

class LoginVisibilityObserver(
    val binding: LoginBinding,
    val fragment: LoginFragment
) : (Boolean?) -> Unit {

    override fun invoke(state: Boolean?) {
        binding.loginCard.visibility = View.VISIBLE
        fragment.backPressedCallback.isEnabled = state!!
    }
}

class LoginStateObserver(
    val fragment: LoginFragment,
    val binding: LoginBinding
) : (Boolean?) -> Unit {

    override fun invoke(state: Boolean?) = updateLoginState(state)

    private fun updateLoginState(isInWebviewFlow: Boolean?) {
        // A null value leaves the layout unchanged.
        isInWebviewFlow?.also {
            LoginFragment.slideCard(
                fragment,
                binding.cvForgotPassword,
                isInWebviewFlow
            )
            binding.orDivider.visibility = if (isInWebviewFlow) View.VISIBLE else View.GONE
        }
    }
}

/** Logs whether removing the session cookies before the single-sign-on page loads took effect. */
class SessionCookiesRemovedCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(removed: Boolean?) {
        Timber.d("Session cookies removed: $removed")
    }
}
