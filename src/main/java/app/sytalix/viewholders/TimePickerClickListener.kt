/*
 * Handles the two time-picker events for a question row, chosen by an integer mode. Mode 0 writes
 * the picker's time into the field and the row state, clears any highlight or error, and tells the
 * view model. Any other mode shows the picker.
 */
package app.sytalix.viewholders

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.internal.managers.ViewComponentManager
import forms.EditFormState
import forms.FormMapper

class TimePickerClickListener(private val picker: MaterialTimePicker, private val holder: QuestionViewHolder, private val mode: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode){
            0->{
                val hour: Int = picker.hour
                val minute: Int = picker.minute
                val formattedTime = FormMapper.formatTime(hour, minute)

                with(holder.binding) {
                    // A visible divider marks a row highlighted for a missing answer, so filling
                    // the field removes that highlight.
                    if (firstDivider.isVisible) {
                        firstDivider.isGone = true
                        this.containerLayout.background = null
                    }
                    this.inputLayout.error = null
                    this.inputField.setText(formattedTime)
                    (this.editState as EditFormState).time = formattedTime
                }
                // This is called after the state's time is set, so the view model sees the new
                // answer.
                holder.viewModel.onAnswerChanged()

            }
            else->{
                val context = holder.binding.root.context
                // The activity is reached by unwrapping the Hilt fragment context wrapper, so both
                // casts expect the row's context to be that wrapper around a FragmentActivity.
                val activity = (context as ViewComponentManager.FragmentContextWrapper).baseContext
                picker.show((activity as FragmentActivity).supportFragmentManager, null)
            }
        }

    }
}
