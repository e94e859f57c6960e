package app.login

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The sign-in WebView's client for single sign-on (LoginFragment's wvSocialLogin): the portal's
 * authorize page signs the user in and sends the browser to its callback with a one-time `code`;
 * that redirect is not loaded: the page closes and the code goes to the view model, which exchanges the code for tokens.
 * Every other page loads in the WebView.
 */
class LoginWebViewClient(private val viewModel: LoginViewModel) : WebViewClient() {
    /** The auth request the page was opened for; LoginUrlObserver sets it before loading. */
    var authRequestValue: String = ""

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val code = request.url.getQueryParameter("code") ?: return false
        // The page has done its part: it closes, and the code is exchanged.
        viewModel.socialLoadingState.value = false
        viewModel.loginWithToken(code, authRequestValue)
        return true
    }
}
