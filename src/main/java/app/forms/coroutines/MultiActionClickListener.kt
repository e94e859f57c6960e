/*
 * One click listener takes five untyped slots whose meaning depends on the type. Type 0 reads a
 * time picker, shows the time in 12-hour form and submits it as the question's answer. Any other
 * type flips the visibility of a collapsible section's separator, description and option group,
 * and updates its icon. Each branch casts the slots to the types it needs, so mismatched arguments
 * fail with a ClassCastException only when clicked.
 */
package app.forms.coroutines

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import app.ui.controls.convertTime
import app.ui.widgets.CollapsibleHolder
import com.branelor.forms.databinding.TimeQuestionBinding
import com.branelor.forms.ui.models.AnswerUI
import com.branelor.forms.ui.models.ListItemHolder
import com.google.android.material.timepicker.MaterialTimePicker
import kotlin.jvm.internal.Ref

// Type 0 applies a picked time to a time question; any other type toggles a collapsible section
class MultiActionClickListener(
    private val owner: Any,
    private val control: Any,
    private val content: Any,
    private val state: Any,
    private val extra: Any,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val adapter = owner as QuestionAdapter
                val timePicker = control as MaterialTimePicker
                val binding = content as TimeQuestionBinding
                @Suppress("UNCHECKED_CAST")
                val answerRef = state as Ref.ObjectRef<AnswerUI>
                val questionUI = extra as ListItemHolder
                // Hour runs 0 to 23: 0 becomes 12 AM, 12 stays 12 PM and 13 becomes 1 PM; minutes
                // under 10 get a leading zero, e.g. hour 14 and minute 7 give "2:07 PM".
                val hour = timePicker.hour
                val minute = timePicker.minute
                // 12-hour display, e.g. "9:05 AM"
                val time = (if (hour == 0) 12 else if (hour > 12) hour - 12 else hour).toString() + ":" +
                    (if (minute < 10) "0$minute" else minute.toString()) + " " +
                    (if (hour >= 12) "PM" else "AM")
                binding.timeText.text = time
                val element = answerRef.element
                // The display text is kept, and isoTime comes from convertTime given that text and
                // the pattern "h:mm a Z".
                val answer = element.copy(
                    id = questionUI.id,
                    details = element.details.copy(
                        timeText = time,
                        isoTime = convertTime(time, "h:mm a Z")
                    )
                )
                // The view model and the reference receive the same copy, so later edits of the
                // question start from this answer.
                adapter.viewModel.submitAnswer(answer)
                answerRef.element = answer
            }

            else -> {
                val holder = owner as CollapsibleHolder
                val lineSeparator = control as View
                val tvDescription: View = content as TextView
                val radioGroup: View = state as RadioGroup
                val ivExpandCollapse = extra as ImageView
                // The transition starts on the parent of the holder's root before any visibility
                // changes, so the change animates; the root must have a ViewGroup parent or the
                // cast throws.
                TransitionManager.beginDelayedTransition(holder.root.parent as ViewGroup)
                // Each of the three views toggles on its own: GONE becomes VISIBLE, and VISIBLE or
                // INVISIBLE becomes GONE.
                lineSeparator.visibility = if (lineSeparator.visibility == View.GONE) View.VISIBLE else View.GONE
                tvDescription.visibility = if (tvDescription.visibility == View.GONE) View.VISIBLE else View.GONE
                // The icon's state is set after the group is toggled; a negated attribute in the
                // state set means not checked.
                radioGroup.visibility = if (radioGroup.visibility == View.GONE) View.VISIBLE else View.GONE
                // Checked state shows the collapse icon, unchecked the expand icon
                ivExpandCollapse.setImageState(
                    intArrayOf((if (radioGroup.visibility == View.VISIBLE) 1 else -1) * android.R.attr.state_checked),
                    true
                )
            }
        }
    }
}
