package app.sytalix.viewholders

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Opens a date question's picker when its field is tapped: [kind] 20 for the date question, 21 for
 * the date-and-time question (copied from the R8-merged dispatcher
 * app/attachments/coroutines/TaggedClickListener, cases 20 and 21).
 */
class DatePickerClickListener(
    private val kind: Int,
    private val picker: MaterialDatePicker<*>,
    private val holder: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = when (kind) {
            20 -> (holder as DateQuestionViewHolder).binding.root.context
            else -> (holder as DateTimeQuestionViewHolder).binding.root.context
        }
        // Assumes the view's context is a Hilt fragment wrapper whose base is a FragmentActivity;
        // the picker is shown on the activity's fragment manager, not a child one.
        val activity = (context as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity
        picker.show(activity.supportFragmentManager, null)
    }
}
