package app.login

import android.webkit.ValueCallback
import com.branelor.auth.login.ui.LoginFragment

/**
 * Result of starting Safe Browsing for the sign-in web view (kind 0): the web view is configured
 * once the result is known, with Safe Browsing on only when it started.
 */
class ResultCallback(
    val kind: Int,
    val fragment: LoginFragment
) : ValueCallback<Boolean> {

    override fun onReceiveValue(value: Boolean?) {
        fragment.configureWebView(value == true)
    }
}
