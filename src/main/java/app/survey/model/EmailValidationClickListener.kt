/*
 * Click handler bound to the email validation fragment, whose action selects the button: 0
 * advances the flow, 1 resends the email, 2 steps back, and any other value closes the screen.
 * Which container is visible records the current step. The email is saved on the fragment at step
 * one, so resends and code checks use it.
 */
package app.survey.model

import android.util.Patterns
import android.view.View
import androidx.core.view.isVisible
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.ESignatureEmailValidationFragment

class EmailValidationClickListener(
    private val fragment: ESignatureEmailValidationFragment,
    // Selects which click action this listener performs
    private val action: Int
    ) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        with(fragment) {
            with(binding) {
                when (action) {
                    0 -> {
                        // An address that fails Patterns.EMAIL_ADDRESS does nothing here, because
                        // the code container is still hidden.
                        if (emailContainer.isVisible && Patterns.EMAIL_ADDRESS.matcher(emailInput.text)
                                .matches()
                        ) {

                            emailContainer.isVisible = false
                            codeContainer.isVisible = true
                            continueButton.text = requireContext().getString(R.string.get_a_code)
                            // Continue stays disabled until the OTP handler sees six characters.
                            continueButton.isEnabled = false
                            email = emailInput.text.toString()
                            viewModel.value.sendEmailVerification(email, validationArgs.value.formUniqueId)

                        } else if (codeContainer.isVisible) {
                            viewModel.value.validateEmailOtpCode(email, otpView.text)
                        }
                    }
                    1 -> viewModel.value.sendEmailVerification(email, validationArgs.value.formUniqueId)
                    2 -> {
                        if (codeContainer.isVisible) {
                            emailContainer.isVisible = true
                            codeContainer.isVisible = false
                            continueButton.text = requireContext().getString(2132018087)
                        } else if (emailContainer.isVisible) {
                            // Going back from the email step closes the screen with an empty email
                            // and false.
                            closeWithResult("", false)
                        }
                    }
                    else -> closeWithResult("", false)
                }
            }
        }
    }
}
