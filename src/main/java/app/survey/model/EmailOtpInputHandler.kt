/*
 * One function object, bound to the email validation fragment, serves two observers, chosen by
 * action. With 0 it gets the OTP text as typed. With any other value it gets the
 * ClassInfoState<Boolean> from the code check. Typed text enables continue only at six characters
 * and clears the error look when the user deletes back to five. A true result closes the screen
 * with the stored email. A false one tints the logo, marks the OTP view in error and shows a
 * snackbar.
 */
package app.survey.model

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.ui.controls.showErrorSnackbar
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.ESignatureEmailValidationFragment
import events.ClassInfoState

class EmailOtpInputHandler(
    private val fragment: ESignatureEmailValidationFragment,
    // 0 handles the typed OTP code, any other value handles the validation result
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        with(fragment) {
            with(binding) {
                when (action) {
                    0 -> {
                        val code = p1 as String
                        // For example, "12345" keeps continue disabled and "123456" enables it.
                        continueButton.isEnabled = code.length == 6
                        // The reset runs only in back mode at five characters. Since isBackMode is
                        // cleared here, later deletions do not repeat it.
                        if ( code.length == 5 && otpView.isBackMode ) {
                            otpView.run {
                                isBackMode = false
                                refreshBoxes(true)
                                otpTextBoxes.forEach {
                                    it.background = ContextCompat.getDrawable(
                                        it.context,
                                        R.drawable.user_otp_box_incomplete_bg_2
                                    )
                                }
                            }
                            logoImage.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.otp_incomplete
                                )
                            )
                        }
                    }
                    else -> {
                        // The cast is unchecked, so a value of another type would fail only when
                        // content is read.
                        @Suppress("UNCHECKED_CAST")
                        val result = p1 as ClassInfoState<Boolean>
                        if (result.content) {
                            // A true result closes the screen, passing the email saved when the
                            // code was requested.
                            closeWithResult(email, true)
                        } else {
                            logoImage.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    root.context,
                                    2131099712
                                )
                            )
                            otpView.setError()
                            formContainer.showErrorSnackbar(requireContext().getString(2132017656))
                        }
                    }
                }
            }
        }
    }
}
