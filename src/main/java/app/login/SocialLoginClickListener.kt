package app.login

import android.view.View
import com.branelor.auth.login.ui.LoginFragment

/**
 * The single-sign-on buttons: [kind] 0 Office 365, 1 Google, 2 Okta. Each opens the
 * single-sign-on page with its provider as the auth request.
 */
class SocialLoginClickListener(
    val fragment: LoginFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = openPage(
        fragment.viewModel,
        when (kind) {
            0 -> "office365"
            1 -> "google"
            else -> "okta"
        }
    )

    companion object {
        /** Opens the page (LoginFragment shows it while socialLoading is true) for [authRequest]. */
        fun openPage(viewModel: LoginViewModel, authRequest: String) {
            viewModel._navigation.value = authRequest
            viewModel.socialLoadingState.value = true
        }
    }
}
