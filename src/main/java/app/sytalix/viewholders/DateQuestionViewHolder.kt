/*
 * Binds a date question row: the model goes into the data binding first, then the heading, section
 * indicator and brand colour are set, a new Material date picker is built and wired to the input
 * field, and the row gets its highlight and error state from the view model's elementsLive list.
 * Each bind builds its own picker and listeners, so a recycled row never keeps the previous item's
 * picker.
 */
package app.sytalix.viewholders

import android.graphics.Color
import adapters.BindingViewHolder
import app.ui.binding3.TextFieldBaseBinding
import app.ui.binding3.TextFieldBinding
import com.google.android.material.datepicker.MaterialDatePicker
import app.forms.coroutines.DatePickerDismissListener
import forms.EditFormState
import forms.ExpandableTextState
import util.CollectionUtils
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import androidx.appcompat.content.res.AppCompatResources

public final class DateQuestionViewHolder(
    public val binding: TextFieldBaseBinding,
    public val viewModel: FormV2ViewModel
) : BindingViewHolder(binding) {

    public companion object {
        @JvmField
        public val DEFAULT_INDEX: Int = 0
    }

    public final fun bind(item: EditFormState, brandColor: String) {
        val textFieldBinding = binding as TextFieldBinding
        textFieldBinding.mItem = item
        // Marks the binding stale so executePendingBindings applies the new item at once, before
        // the manual view changes below.
        synchronized(textFieldBinding) {
            textFieldBinding.dirtyFlags = textFieldBinding.dirtyFlags or 1L
        }
        textFieldBinding.notifyPropertyChanged(14)
        textFieldBinding.executePendingBindings()
        // ExpandableTextState entries are left out of the total
        val questionCount = viewModel.questionsFlow.value.count { it !is ExpandableTextState }
        val title = binding.titleText
        val questionNumberConfig: String = String.format(
            itemView.context.getString(2132018005),
            item.position,
            questionCount
        )
        title.setText(questionNumberConfig)
        // The indicator is hidden (8, GONE) when the item hides its section or has no section
        // index, and shown (0, VISIBLE) otherwise.
        binding.sectionIndicatorView.setVisibility(if (item.sectionHidden || !CollectionUtils.hasValue(item.sectionIndex)) 8 else 0)
        // brandColor must be a string Color.parseColor accepts, such as #RRGGBB; when hasText
        // rejects it the title keeps its existing colour.
        if (CollectionUtils.hasText(brandColor)) {
            binding.titleText.setTextColor(Color.parseColor(brandColor))
        }
        // The builder gets no selection, so the picker opens with no day chosen even when the
        // field already shows one.
        val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
        datePickerBuilder.setTitleText(binding.root.context.getString(2132017391))
        val datePicker = datePickerBuilder.build()
        val dateDismissListener = DatePickerDismissListener(1, DatePickedCallback(5, this))
        datePicker.addOnPositiveButtonClickListener(dateDismissListener)
        binding.emailInput.setOnClickListener(DatePickerClickListener(20, datePicker, this))
        // A null list leaves the row's divider, error and background as an earlier bind set them.
        val listLiveData = viewModel.elementsLive.value as List<Any?>?
        if (listLiveData != null) {
            if (listLiveData.contains(ItemPosition(item, adapterPosition))) {
                val checkInput = binding.emailInput.text
                // In a highlighted row an empty field gets the error text and a filled one has any
                // earlier error cleared; the brand colour is reapplied to the title and box only
                // in the empty case.
                if (checkInput == null || checkInput.length == 0) {
                    if (CollectionUtils.hasText(brandColor)) {
                        binding.titleText.setTextColor(Color.parseColor(brandColor))
                        binding.emailLayout.setBoxStrokeColor(Color.parseColor(brandColor))
                    }
                    binding.emailLayout.setError(binding.root.context.getString(2132017548))
                } else {
                    binding.emailLayout.setError(null)
                }
                binding.dividerTop.setVisibility(0)
                binding.containerLayout.setBackground(AppCompatResources.getDrawable(binding.root.context, 2131231434))
            } else {
                // An unhighlighted row drops the divider, error and background, which a recycled
                // row may still carry from an earlier item.
                binding.dividerTop.setVisibility(8)
                binding.emailLayout.setError(null)
                binding.containerLayout.setBackground(null)
            }
        }
    }
}
