package app.login

import android.view.View
import com.branelor.auth.login.ui.LoginFragment
import databinding.LoginBinding

/**
 * The sign-in screen's option clicks: [kind] 0 shows the email page, 1 sends the typed one-time
 * code, 2 shows the phone page, 3 (magic link) and 4 (school account) open the single-sign-on
 * page for their option.
 */
class LoginClickListener(
    val fragment: LoginFragment,
    val binding: LoginBinding,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> viewModel._emailInput.value = true
            1 -> viewModel.verifyPhoneCode(binding.otpView.text)
            2 -> viewModel._showPhone.value = true
            3 -> SocialLoginClickListener.openPage(viewModel, "magic_link")
            else -> SocialLoginClickListener.openPage(viewModel, "bip")
        }
    }
}
