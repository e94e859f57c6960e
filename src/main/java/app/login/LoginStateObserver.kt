package app.login

import android.view.View
import android.webkit.CookieManager
import app.login.binding.LoginBinding
import com.branelor.auth.login.ui.LoginFragment

class LoginUrlObserver(
    val fragment: LoginFragment,
    val binding: LoginBinding
) : (String?) -> Unit {

    override fun invoke(value: String?) {
        // Session cookies are cleared first so the authorize page does not reuse an earlier
        // session.
        CookieManager.getInstance().removeSessionCookies(SessionCookiesRemovedCallback())
        // A null value throws here, so this observer must only receive non-null auth request
        // values; it is stored before the page loads so the client can use it.
        fragment.loginWebViewClient.authRequestValue = value!!
        binding.webView.loadUrl("https://id.sample-portal.example/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://id.sample-portal.example/auth/sample_oidc/callback&response_type=id_token&scope=openid")
        binding.webView.clearView()
    }
}

class LoginVisibilityObserver(
    val binding: LoginBinding,
    val fragment: LoginFragment
) : (Boolean?) -> Unit {

    override fun invoke(state: Boolean?) {
        binding.cvLogin.visibility = View.VISIBLE
        // A null state throws; the card is made visible whatever the state is.
        fragment.backPressedCallback.isEnabled = state!!
    }
}

class LoginStateObserver(
    val fragment: LoginFragment,
    val binding: LoginBinding
) : (Boolean?) -> Unit {

    override fun invoke(state: Boolean?) = updateLoginState(state)

    private fun updateLoginState(isInWebviewFlow: Boolean?) {
        // A null state leaves the card and divider unchanged.
        isInWebviewFlow?.also {
            LoginFragment.updateLoginCard(
                fragment,
                binding.cvForgotPassword,
                isInWebviewFlow
            )
            binding.orDivider.visibility = if (isInWebviewFlow) View.VISIBLE else View.GONE
        }
    }
}
