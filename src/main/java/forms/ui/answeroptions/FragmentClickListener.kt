/*
 * Handles a tap on one of two choices for the agreement fragment. Index 0 clears the fragment's
 * approvedAt, and any other index stamps it with the current local time. In both cases
 * sendApprovedResult is called only after approvedAt is set, so it sees the new value.
 */
package forms.ui.answeroptions

import appconfig.AppConfig
import android.view.View
import com.branelor.forms.ui.details.answeroptions.ESignatureDisclosureAgreementFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class FragmentClickListener(
    val fragment: ESignatureDisclosureAgreementFragment,
    val index: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {

        when (index) {
            0 -> {
                ESignatureDisclosureAgreementFragment.DEFAULT_INDEX
                fragment.approvedAt = ""
                fragment.sendApprovedResult()
            }
            else -> {
                ESignatureDisclosureAgreementFragment.DEFAULT_INDEX

                val cal = Calendar.getInstance()
                cal.timeZone = TimeZone.getDefault()
                // The time is formatted with the app config's pattern in the default time zone;
                // for example, a pattern of yyyy-MM-dd would give the local calendar date.
                val currentDate =
                    SimpleDateFormat(AppConfig.current().dateFormat.toString()).format(cal.time)
                fragment.approvedAt = currentDate
                fragment.sendApprovedResult()
            }
        }
    }
}
