/*
 * Shows a single-choice question as a group of radio buttons that is always visible and is rebuilt
 * from the item's options on every bind. Each button is tagged with its option id. A click leaves
 * that option as the only checked one and tells the view model, without asking the adapter to
 * redraw. After building the buttons, bind reads the checked flags back, finds the matching button
 * by its tag and checks it in the group, or clears the group when nothing is checked. The view
 * model supplies the question total and the highlighted rows, and a non-empty brandColor tints the
 * counter and the buttons.
 */
package app.sytalix.viewholders

import android.content.res.ColorStateList
import com.branelor.media.sytalix.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import forms.ExpandableTextState
import forms.RadioFormState
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import app.ui.base.BaseViewHolder
import app.ui.binding3.RadioFormBinding
import app.ui.binding3.RadioGroupBaseBinding
import app.util.CollectionUtils
import com.google.android.material.radiobutton.MaterialRadioButton

class SingleSelectionHolder(private val binding: RadioFormBinding, val viewModel: FormV2ViewModel) :
    BaseViewHolder(binding) {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * The counter total skips ExpandableTextState entries, so six entries with two sections give
     * 4.
     */
    fun bind(item: RadioFormState, brandColor: String) {
        binding.radioState = item; binding.invalidateAll()

        //Update questions count position
        val totalQuestions = viewModel.questionsFlow.value.count{it !is ExpandableTextState}

        binding.helperText.text = String.format(
            itemView.context.getString(R.string.slider_counter_format),
            item.position, totalQuestions
        )
        // The marker shows only for a section that is not hidden and has an index accepted by
        // isValidIndex.
        if (item.sectionHidden || !CollectionUtils.isValidIndex(item.sectionIndex)) { binding.sectionIndicatorView.visibility =  View.GONE} else { binding.sectionIndicatorView.visibility = View.VISIBLE}

        if (CollectionUtils.hasText(brandColor)) {
            binding.helperText.setTextColor(Color.parseColor(brandColor))
        }

        val elements = viewModel.elementsLive.value
        if (elements != null) {
            // When the element list holds this item at its adapter position, the counter and the
            // MaterialRadioButton children of the group get the brand tint, and the row gets a
            // divider and a bottom border. Otherwise the divider and border are removed, and a
            // null list changes nothing.
            if (elements.contains(ItemPosition(item,adapterPosition))) {
                if (CollectionUtils.hasText(brandColor)) {
                    binding.helperText.setTextColor(Color.parseColor(brandColor))
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_activated),
                        intArrayOf(-android.R.attr.state_activated)
                    )
                    val colors = intArrayOf(
                        Color.parseColor(brandColor),
                        Color.parseColor(brandColor),
                        binding.root.context.getColor(R.color.colorTextPrimary)
                    )
                    binding.optionGroup.forEach {
                        if (it is MaterialRadioButton){
                            it.buttonTintList = ColorStateList(states, colors)
                            it.backgroundTintList = ColorStateList(states, colors)
                            val pressedDrawable=
                                it.background
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.highlight_bg
                            )
                            pressedDrawable.setTint(Color.parseColor(brandColor))
                            it.setTextColor(ColorStateList(states, colors))
                        }
                    }
                }
                binding.firstDivider.visibility = View.VISIBLE
                binding.containerLayout.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.bottom_border)
            } else {
                binding.firstDivider.visibility = View.GONE
                binding.containerLayout.background = null
            }
        }

        // Populate RadioButtons
        binding.optionGroup.removeAllViews()
        // The group was just emptied, so one button is inflated for each option.
        if (binding.optionGroup.childCount == 0) {
            // Add new RadioButtons
            item.options.forEach { option ->
                val radioBinding = RadioGroupBaseBinding.inflate(
                    LayoutInflater.from(binding.optionGroup.context), binding.optionGroup, false
                )
                // A fresh view id keeps each inflated row distinct among its siblings.
                radioBinding.root.id = View.generateViewId()
                //Change Radio Button color
                if (CollectionUtils.hasText(brandColor)) {
                    // The first matching state wins: checked or activated buttons use the brand
                    // colour, and other non-activated buttons use the primary text colour.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_activated),
                        intArrayOf(-android.R.attr.state_activated)
                    )
                    val colors = intArrayOf(
                        Color.parseColor(brandColor),
                        Color.parseColor(brandColor),
                        binding.root.context.getColor(R.color.colorTextPrimary)
                    )
                    radioBinding.radioButton.buttonTintList = ColorStateList(states, colors)
                    radioBinding.radioButton.backgroundTintList = ColorStateList(states, colors)
                    val pressedDrawable=
                        radioBinding.radioButton.background
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.highlight_bg
                    )
                    pressedDrawable.setTint(Color.parseColor(brandColor))
                    radioBinding.radioButton.setTextColor(ColorStateList(states, colors))
                }
                radioBinding.radioButton.text = option.title
                // The option id is kept as the tag so the checked option's button can be found
                // again below.
                radioBinding.radioButton.tag=option.id
                // A click records the option on the item, and the screen counts the answers again.
                radioBinding.radioButton.setOnClickListener{
                    // Only the clicked option stays checked. Unlike SingleOptionHolder, no adapter
                    // redraw is requested here.
                    item.options.forEach { other -> other.checked = other.id == option.id }
                    viewModel.onAnswerChanged()
                }
                binding.optionGroup.addView(radioBinding.root)
            }
        }

        // Restores the selection from the model. The first checked option's id, passed through
        // toInt, is looked up as a tag, and the view id of the button found is checked. With no
        // checked option the group is cleared. The cast throws if no view carries that tag.
        item.options.firstOrNull { it.checked }?.id?.let {
            val radioButton = binding.optionGroup.findViewWithTag(it.toInt()) as RadioButton
            binding.optionGroup.check(radioButton.id)
        } ?: kotlin.run {
            binding.optionGroup.clearCheck()
        }


    }
}
