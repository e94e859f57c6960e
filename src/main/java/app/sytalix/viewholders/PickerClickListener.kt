/*
 * Click listener shared by the time field and the Material time picker of a date-and-time row,
 * with tag choosing the action. Tag 0, attached to the picker's positive button, copies the chosen
 * time into the field and the bound item and then tells the view model; any other tag opens the
 * picker from the hosting activity.
 */
package app.sytalix.viewholders

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.internal.managers.ViewComponentManager
import forms.EditFormState
import forms.FormMapper

public final class PickerClickListener(
    public val picker: MaterialTimePicker,
    public val viewHolder: DateTimeQuestionViewHolder,
    public val tag: Int
) : View.OnClickListener {

    public override fun onClick(view: View) {
        when (tag) {
            0 -> {
                // The picker reports the hour in 24-hour form, and % 24 keeps it within 0 to 23,
                // so 15 stays 15.
                val hour: Int = picker.hour % 24
                val minute: Int = picker.minute
                val formatedTime: String = FormMapper.formatTime(hour, minute)
                with(viewHolder.binding) {
                    // Clears the error a highlighted empty row showed, and the item is updated
                    // before onAnswerChanged runs so the view model reads the new time.
                    passwordLayout.setError(null)
                    passwordInput.setText(formatedTime)
                    (mItem as EditFormState).time = formatedTime
                }
                viewHolder.viewModel.onAnswerChanged()
            }
            else -> {
                // Showing needs a FragmentManager: the row's context must be a Hilt
                // FragmentContextWrapper around a FragmentActivity, otherwise these casts throw
                // ClassCastException.
                val context = viewHolder.binding.root.context
                    as ViewComponentManager.FragmentContextWrapper
                val activity = context.baseContext as FragmentActivity
                picker.show(activity.supportFragmentManager, null)
            }
        }
    }
}
