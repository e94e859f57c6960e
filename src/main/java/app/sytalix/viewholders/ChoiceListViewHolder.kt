/*
 * Binds a dropdown question: the checked-option count, a position/count label, brand colouring and
 * a focus highlight. The field and the end icon are wired to show or hide the option list. Options
 * go to a QuestionAdapter2 with an OptionCheckedCallback pointing back at this holder. The
 * highlight depends on whether the view model's published missing-answer list holds this item at
 * this adapter position.
 */
package app.sytalix.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.branelor.media.sytalix.R
import app.attachments3.QuestionAdapter2
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import app.ui.binding3.DropdownBinding
import app.ui.binding3.DropdownBindingBase
import common.BaseViewHolder
import extensions.isNotNull
import extensions.isNotNullAndEmpty
import forms.CheckItemState
import forms.DropdownModel
import forms.ExpandableTextState
import forms.ItemWithKey

class ChoiceListViewHolder(internal val binding: DropdownBindingBase, internal val viewModel: FormV2ViewModel) :
    BaseViewHolder<ItemWithKey>(binding) {

        /**
         * This list is cleared on every bind and refilled with the checked items of an answered item.
         */
        val optionsList = arrayListOf<CheckItemState>()

    fun bind(listItem: DropdownModel, brandColor: String) {

        optionsList.clear()
        // An unanswered item gets empty text so a recycled holder drops the previous count. An
        // answered item with no checked options also ends up empty through takeIf and orEmpty.
        if(listItem.isAnswered) {
            optionsList.addAll(listItem.options.filter { it.checked })
            binding.dropdownField.setText(binding.root.context.getString(R.string.number_selected, listItem.options.filter { it.checked }.size).takeIf{optionsList.isNotEmpty()}.orEmpty())
        } else {
            binding.dropdownField.setText("")
        }

        // mViewModel is set and then invalidateAll refreshes the data-bound views for this item.
        with(binding as DropdownBinding) {
            mViewModel = listItem; invalidateAll()

            val questions : List<ItemWithKey> = viewModel.questionsFlow.value
            var count = 0
            // Every question except ExpandableTextState is counted. For example, five questions of
            // which two are ExpandableTextState give 3 for the label.
            questions.forEachIndexed { index, formModel ->
                if (formModel is ExpandableTextState) return@forEachIndexed
                else count++
            }

            binding.helperText.text =
                String.format(itemView.context.getString(R.string.questions_count_limit), listItem.position, count)

            binding.sectionIndicatorView.isVisible = !listItem.hidden && listItem.sectionIndex.isNotNull()

            if (brandColor.isNotNullAndEmpty()) {
                helperText.setTextColor(Color.parseColor(brandColor))
            }
            if (brandColor.isNotNullAndEmpty()) {
                // The same colour is given to the activated and non-activated states, so the box
                // stroke keeps the brand colour whether or not the field is active.
                val colorStateList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf(-android.R.attr.state_activated)), intArrayOf(Color.parseColor(brandColor), Color.parseColor(brandColor)))
                binding.dropdownLayout.setBoxStrokeColorStateList(colorStateList)
            }
            // A click on the field also clears the layout error before toggling the list, while
            // the end icon only toggles it.
            dropdownField.setOnClickListener(ToggleClickListener(this@ChoiceListViewHolder, 0))
            dropdownLayout.setEndIconOnClickListener(ToggleClickListener(this@ChoiceListViewHolder, 1))

            // A new adapter is built on every bind and filled with this item's options.
            val dropdownItemAdapter = QuestionAdapter2(1, listItem, brandColor, viewModel, OptionCheckedCallback(kind = 7, target = this@ChoiceListViewHolder))
            dropdownItemAdapter.submitList(listItem.options)
            optionList.adapter = dropdownItemAdapter

            viewModel.elementsLive.value?.let { selections ->
                if (selections.contains(ItemPosition(listItem, adapterPosition))) {
                    if (brandColor.isNotNullAndEmpty()) {
                        helperText.setTextColor(Color.parseColor(brandColor))
                        val colorStateList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf(-android.R.attr.state_activated)), intArrayOf(Color.parseColor(brandColor), Color.parseColor(brandColor)))
                        binding.dropdownLayout.setBoxStrokeColorStateList(colorStateList)
                    }
                    headerDivider.isVisible = true
                    containerLayout.background =
                        AppCompatResources.getDrawable(root.context, R.drawable.bg_focused_edittext)
                } else {
                    headerDivider.isVisible = false
                    containerLayout.background = null
                }
            }
        }
    }
}
