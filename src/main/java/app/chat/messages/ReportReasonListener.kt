/*
 * Maps the checked button of the report reasons radio group to a reason type and passes it to the
 * fragment.
 */
package app.chat.messages

import android.widget.RadioGroup
import com.branelor.chat.R
import com.branelor.chat.ui.ReportMessageFragment

class ReportReasonListener(private val reportFragment: ReportMessageFragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        reportFragment.apply {
            // Reads the group's current selection rather than the checkedId argument; any unlisted
            // id, including -1 when the selection is cleared, selects the OTHER reason.
            when (group.checkedRadioButtonId) {
                R.id.radioButton1 -> selectReasonType(
                    ReportReasonType.REASON_TYPE_ILLEGAL
                )
                R.id.radioButton2 -> selectReasonType(
                    ReportReasonType.REASON_TYPE_INAPPROPRIATE
                )
                R.id.radioButton -> selectReasonType(
                    ReportReasonType.REASON_TYPE_BULLYING
                )
                else -> selectReasonType(ReportReasonType.REASON_TYPE_OTHER)
            }
        }
    }
}
