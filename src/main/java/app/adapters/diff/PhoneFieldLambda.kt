/*
 * Bundles two phone-screen actions picked by value: 0 marks the phone field as required, and any
 * other value returns the parent fragment.
 */
package app.adapters.diff

import com.branelor.app.R
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment

class PhoneFieldLambda(val fragment: LoginPhoneFragment, val value: Int) : () -> Any {
    override fun invoke(): Any {
        when(value) {
            0 -> {
                // Throws if the fragment's binding is null.
                val textInputLayout = fragment.binding!!.phoneLayout
                textInputLayout.isHelperTextEnabled = true
                textInputLayout.error = fragment.getString(R.string.required_field)
                return Unit
            }
            else -> return fragment.requireParentFragment()
        }
    }
}
