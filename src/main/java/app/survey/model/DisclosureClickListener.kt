/*
 * Stamps or clears the approval time on an ESignatureDisclosureAgreementFragment when a view is
 * clicked, then has the fragment submit. The action given at construction picks the branch: 0
 * clears approvedAt, and any other value stamps the current time.
 */
package app.survey.model

import android.view.View
import app.core.AppConfig
import com.branelor.media.sytalix.details.ESignatureDisclosureAgreementFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class DisclosureClickListener(private val fragment: ESignatureDisclosureAgreementFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.approvedAt = ""
                fragment.submitApproval()
            }
            else -> {
                // The time is formatted with AppConfig's date pattern in the device's default time
                // zone, the same way FormV2ViewModel builds viewedAt.
                val calendar = Calendar.getInstance()
                calendar.timeZone = TimeZone.getDefault()
                val format = (AppConfig.dateFormat().pattern).toString()
                val timestamp = SimpleDateFormat(format).format(calendar.time)
                fragment.approvedAt = timestamp
                fragment.submitApproval()
            }
        }
    }
}
