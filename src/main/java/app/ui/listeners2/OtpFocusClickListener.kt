/*
 * Handles taps on one OtpView field. Tapping the first field focuses it from touch. Tapping a
 * disabled later field sends focus to the first enabled field instead.
 */
package app.ui.listeners2

import android.view.View
import com.branelor.core.ui.customviews.OtpView

class OtpFocusClickListener(
    val otpView: OtpView,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                otpView.editTexts.first()
                    .requestFocusFromTouch()
            }
            else -> if (!v.isEnabled) {
                otpView.editTexts.firstOrNull { it.isEnabled }
                    ?.requestFocus()
            }
        }
    }
}
