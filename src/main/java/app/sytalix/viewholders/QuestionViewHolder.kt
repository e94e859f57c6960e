/*
 * Binds one question row of a form: it sets the row's state and helper text, sets up a time picker
 * that writes the chosen time back into that state, and highlights the row with an error when the
 * view model lists it among the flagged items and its field is still empty. Each bind builds a new
 * picker and two listeners that share it.
 */
package app.sytalix.viewholders

import android.graphics.Color
import app.ui.base.BaseViewHolder
import com.branelor.media.sytalix.R
import extensions.isNotNullOrEmpty
import forms.EditFormState
import forms.ExpandableTextState
import util.CollectionUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import app.ui.binding3.EditFormBinding
import com.google.android.material.timepicker.MaterialTimePicker
import androidx.appcompat.content.res.AppCompatResources

class QuestionViewHolder(val binding: EditFormBinding,
                         internal val viewModel: FormV2ViewModel
                         ) :  BaseViewHolder(binding){

    fun bind(item: EditFormState, brandColor: String) {

        binding.editState = item
        // The total leaves out expandable text entries, so only real questions count toward the
        // helper text numbering.
        val questionNumber = viewModel.questionsFlow.value.count { it !is ExpandableTextState }
        binding.helperText.text = String.format(
            itemView.context.getString(R.string.hint_fill_form_and_click_save),
            item.position,
            questionNumber
        )
        // The section indicator is hidden when the section is flagged as hidden or its index is
        // null or zero.
        binding.sectionIndicatorView.isGone = item.sectionHidden || !CollectionUtils.isNotNullOrZero(item.sectionIndex)

        if (brandColor.isNotNullOrEmpty())
            binding.helperText.setTextColor(Color.parseColor(brandColor))

        val timePicker = MaterialTimePicker.Builder()
            .setTitleText(binding.root.context.getString(R.string.select_time))
            .build()

        // Mode 0 reads the chosen time when the picker's positive button is pressed, and mode 1
        // opens the picker when the field is tapped.
        timePicker.addOnPositiveButtonClickListener(
            TimePickerClickListener(
                picker = timePicker,
                holder = this,
                0
            )
        )
        binding.inputField.setOnClickListener(
            TimePickerClickListener(
                picker = timePicker,
                holder = this,
                1
            )
        )

        // The error is cleared first, so a recycled row keeps no error from an earlier item; if
        // the flagged list is null, the row is left as it is after this.
        binding.inputLayout.error = null
        (viewModel.elementsLive.value)?.let { element ->
            if (element.contains(ItemPosition(item, adapterPosition))) {
                if (binding.inputField.text.isNullOrEmpty()) {

                    if (brandColor.isNotNullOrEmpty()) {
                        binding.helperText.setTextColor(Color.parseColor(brandColor))
                        binding.inputLayout.setBoxStrokeColor(Color.parseColor(brandColor))
                    }
                    binding.inputLayout.error = binding.root.context.getString(R.string.please_fill_this_field)
                }
                with(binding) {
                    firstDivider.isVisible = true
                    containerLayout.background =
                        AppCompatResources.getDrawable(root.context, 2131231434)
                }
            } else {
                with(binding) {
                    firstDivider.isGone = true
                    containerLayout.background = null
                }
            }
        }
    }
}
