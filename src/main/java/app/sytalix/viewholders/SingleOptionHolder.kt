/*
 * Shows a single-choice question as a dropdown field that expands into radio buttons, which are
 * rebuilt from the item's options on every bind. A click on the field or its end icon goes through
 * ItemClickListener to toggleChecked, which flips isExpanded and asks the adapter to redraw the
 * row. Choosing a button leaves that option as the only checked one, tells the view model the
 * answer changed and redraws the row. The view model supplies the question total for the counter
 * and the list of highlighted rows. A non-empty brandColor tints the counter, the box stroke and
 * the buttons.
 */
package app.sytalix.viewholders

import android.content.res.ColorStateList
import com.branelor.media.sytalix.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import forms.ChooserFormState
import forms.ExpandableTextState
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import app.ui.base.BaseViewHolder
import app.ui.binding3.ChooserFormBinding
import app.ui.binding3.RadioBaseBinding
import app.util.CollectionUtils

class SingleOptionHolder(val binding: ChooserFormBinding, val viewModel: FormV2ViewModel) :
    BaseViewHolder(binding) {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * State lives on the item and its options, not in the views, so a rebind redraws everything.
     * Whenever brandColor passes CollectionUtils.hasText it goes to Color.parseColor, which throws
     * on a string it cannot parse.
     */
    fun bind(item: ChooserFormState, brandColor: String) {
        binding.formState = item; binding.invalidateAll()

        //Update questions count position
        val totalQuestions = viewModel.questionsFlow.value.count { it !is ExpandableTextState }

        // The counter pairs the item's position with a total that counts every questionsFlow entry
        // except ExpandableTextState sections, so five entries with one section give a total of 4.
        binding.helperText.text = String.format(
            itemView.context.getString(R.string.slider_counter_format),
            item.position, totalQuestions
        )

        // The section marker shows only when the section is not hidden and its index passes
        // CollectionUtils.isValidIndex.
        if (item.sectionHidden || !CollectionUtils.isValidIndex(item.sectionIndex)) {binding.sectionIndicatorView.visibility = View.GONE} else{binding.sectionIndicatorView.visibility = View.VISIBLE}

        if (CollectionUtils.hasText(brandColor)) {
            binding.helperText.setTextColor(Color.parseColor(brandColor))
        }
        // Both the text field and the end icon toggle expansion; the 0 and 1 positions lead
        // ItemClickListener to the same call.
        binding.dropdownInput.setOnClickListener(ItemClickListener(this,item,0))
        binding.dropdownLayout.setEndIconOnClickListener(ItemClickListener(this,item,1))
        applyBoxStroke(brandColor)
        // Shows the title of the first checked option, or sets null when no option is checked.
        binding.dropdownInput.setText(item.options.find { it.checked }?.title)

        // Populate RadioButtons
        binding.optionGroup.removeAllViews()
        // The group is emptied just above, so a button is inflated for every option on each bind,
        // including the redraw that follows a click.
        if (binding.optionGroup.childCount == 0) {
            // Add new RadioButtons
            item.options.forEach { option ->
                val radioBinding = RadioBaseBinding.inflate(
                    LayoutInflater.from(binding.optionGroup.context),
                    binding.optionGroup,
                    false
                )
                // A fresh view id for each inflated row keeps sibling ids distinct inside the
                // group.
                radioBinding.root.id = View.generateViewId()
                radioBinding.radioButton.text = option.title
                //Change Radio Button color
                if (CollectionUtils.hasText(brandColor)) {
                    // ColorStateList uses the first matching state set, so checked or activated
                    // buttons take the brand colour and any other, not-activated button takes the
                    // primary text colour.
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
                    val pressedDrawable =
                        radioBinding.radioButton.background
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.highlight_bg
                    )
                    pressedDrawable.setTint(Color.parseColor(brandColor))
                    radioBinding.radioButton.setTextColor(ColorStateList(states, colors))
                }
                // Selecting an option clears all the others: with ids 1, 2 and 3, a click on 2
                // leaves only 2 checked. The dropdown text and the view model are then updated.
                radioBinding.radioButton.setOnClickListener{
                    item.options.forEach { other ->
                        other.checked = other.id == option.id
                    }
                    binding.dropdownInput.setText(option.title)
                    viewModel.onAnswerChanged()
                    // Asks the adapter to redraw this row with no payload.
                    bindingAdapter?.notifyItemChanged(adapterPosition)}
                binding.optionGroup.addView(radioBinding.root)
            }
        }

        // The radio list shows only while the item is expanded, and toggleChecked flips that flag.
        binding.optionGroup.visibility = if(item.isExpanded){View.VISIBLE}else{View.GONE}
        // If the view model's element list holds an ItemPosition of this item at its current
        // adapter position, the row gets a divider and a bottom border; otherwise both are
        // removed. A null list leaves the earlier styling as it was.
        val elements = viewModel.elementsLive.value
        if (elements != null) {
            if (elements.contains(ItemPosition(item,adapterPosition))) {
                applyBoxStroke(brandColor)
                binding.firstDivider.visibility = View.VISIBLE
                binding.containerLayout.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.bottom_border)
            } else {
                binding.firstDivider.visibility = View.GONE
                binding.containerLayout.background = null
            }
        }
    }

    fun toggleChecked(item : ChooserFormState){
        item.isExpanded = !item.isExpanded
        // The new expanded flag goes to the adapter as the change payload.
        bindingAdapter?.notifyItemChanged(adapterPosition, item.isExpanded)
    }

    /**
     * Activated and non-activated states both map to the brand colour, so the box stroke keeps
     * that colour either way. A brandColor without text leaves the stroke untouched.
     */
    fun applyBoxStroke(brandColor: String){
        if (CollectionUtils.hasText(brandColor)) {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(-android.R.attr.state_activated)
            )
            val colors = intArrayOf(Color.parseColor(brandColor), Color.parseColor(brandColor))
            val stateList = ColorStateList(states, colors)
            binding.dropdownLayout.setBoxStrokeColorStateList(stateList)
        }
    }
}
