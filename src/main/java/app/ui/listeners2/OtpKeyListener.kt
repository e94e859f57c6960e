/*
 * Handles keys for one OtpView field. Delete pressed in an empty field asks the OtpView to move
 * focus to the previous field. Enter in the last field hides the keyboard.
 */
package app.ui.listeners2

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.branelor.core.ui.customviews.OtpView
import app.ui.controls.ViewUtils

class OtpKeyListener(
    val previousEditText: EditText?,
    val currentEditText: EditText,
    val otpView: OtpView
) :
    View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            run {
                // The first field has no previous field, so Delete there falls through with no
                // focus change.
                previousEditText?.let { nonNullPreviousEditText ->
                    if (v is EditText && (v.text == null || v.getText().isEmpty())) {
                        otpView.moveFocus(
                            currentEditText,
                            nonNullPreviousEditText
                        )
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter only hides the keyboard when this view is the last entry of editTexts; in
            // earlier fields the key is left to the default handling.
            if (v == otpView.editTexts.last()) {
                ViewUtils.hideKeyboard(otpView)
            }
        }
        // Returning false lets the EditText still process the key, so Delete also removes text
        // normally.
        return false
    }
}
