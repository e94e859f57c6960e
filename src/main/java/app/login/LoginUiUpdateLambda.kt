package app.login

import androidx.core.view.isVisible
import app.adapters.diff.LoginPagerAdapter
import databinding.LoginBinding

/**
 * The sign-in screen's view updates: [kind] 0 shows or hides the single-sign-on page, 1 and 2
 * turn the pager to the email or the phone page, 3 focuses the code's first box when the code
 * step opens, 4 (a change of the text field) clears the field's error.
 */
class LoginUiUpdateLambda(
    val binding: LoginBinding,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The pager's order: the phone page comes first when the adapter is reversed.
        val phoneFirst = (binding.pagerTabs.adapter as LoginPagerAdapter?)?.isReversed == true
        when (kind) {
            0 -> binding.wvSocialLogin.isVisible = value == true
            1 -> if (value == true) binding.pagerTabs.currentItem = if (phoneFirst) 1 else 0
            2 -> if (value == true) binding.pagerTabs.currentItem = if (phoneFirst) 0 else 1
            3 -> if (value == true) binding.otpView.refreshBoxes(true)
            else -> binding.layoutCustomEdittext.setError(false)
        }
    }
}
