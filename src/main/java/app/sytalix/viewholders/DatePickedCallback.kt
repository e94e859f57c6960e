package app.sytalix.viewholders

import android.view.View
import forms.EditFormState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Takes a date question's picked day (epoch millis): [kind] 5 for the date question, 6 for the
 * date-and-time question (copied from the R8-merged dispatcher
 * app/attachments/ui/DispatchingCallback, cases 5 and 6).
 */
class DatePickedCallback(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as Long?
        // Both formats use UTC so the same epoch millis give the same day in the label and in the
        // stored answer, whatever the device zone.
        val format = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        val msg = format.format(p1)
        val answer = SimpleDateFormat("yyyy-MM-dd", Locale.US).run {
            timeZone = TimeZone.getTimeZone("UTC")
            format(p1)
        }
        when (kind) {
            5 -> {
                target as DateQuestionViewHolder
                if (target.binding.dividerTop.visibility == View.VISIBLE) {
                    target.binding.dividerTop.visibility = View.GONE
                    target.binding.containerLayout.background = null
                }
                target.binding.emailLayout.error = null
                target.binding.emailInput.setText(msg)
                (target.binding.mItem as EditFormState).date = answer
                target.viewModel.onAnswerChanged()
            }
            else -> {
                target as DateTimeQuestionViewHolder
                target.binding.emailLayout.error = null
                target.binding.emailInput.setText(msg)
                (target.binding.mItem as EditFormState).date = answer
                target.viewModel.onAnswerChanged()
            }
        }
        return Unit
    }
}
