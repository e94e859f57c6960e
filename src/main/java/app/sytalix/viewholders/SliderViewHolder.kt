/*
 * Binds a numeric question to a Material slider with whole-number steps, a counter, a maximum
 * label and a floating value label. Each bind first detaches the listeners of the previous
 * binding, then sets colours and the starting value, and only then attaches a layout listener, a
 * change listener and a SliderThumbColorListener, all given this holder and the item.
 * updateThumbLabel takes the item and a slider value, stores the value on the item and moves
 * hintView above the thumb. Highlighted rows come from the view model's element list, as in the
 * choice holders.
 */
package app.sytalix.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.branelor.media.sytalix.R
import forms.OptionValue
import forms.ExpandableTextState
import forms.TextInputItem
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import app.ui.base.BaseViewHolder
import app.ui.binding3.SliderFieldBinding
import app.util.CollectionUtils
import kotlin.math.roundToInt

class SliderViewHolder(
    val binding: SliderFieldBinding,
    internal val viewModel: FormV2ViewModel
) : BaseViewHolder(binding) {

    /**
     * Kept so the next bind can detach the layout listener it added; change and touch listeners
     * are cleared all together instead.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    fun bind(item: TextInputItem, brandColor: String, brandColorLight: String) {
        // Old listeners are removed before the value is set below, so setValue cannot reach
        // listeners tied to the previous item.
        layoutChangeListener?.let { binding.slider.removeOnLayoutChangeListener(it) }
        binding.slider.clearOnChangeListeners()
        binding.slider.clearOnSliderTouchListeners()
        binding.mModel = item; binding.invalidateAll()

        //Update questions count position
        val totalQuestions = viewModel.questionsFlow.value.count { it !is ExpandableTextState }

        // The counter sets item.count against the number of non-section entries, for example 3 of
        // 8.
        binding.counterView.text =
            String.format(itemView.context.getString(R.string.slider_counter_format), item.count, totalQuestions)

        if (item.sectionHidden || !CollectionUtils.isValidIndex(item.sectionIndex)) {binding.sectionIndicatorView.visibility = View.GONE} else{binding.sectionIndicatorView.visibility = View.VISIBLE}

        // The active track and inactive ticks use brandColor, and the inactive track and active
        // ticks use brandColorLight, so both strings must parse when brandColor has text.
        if (CollectionUtils.hasText(brandColor)) {
            binding.counterView.setTextColor(Color.parseColor(brandColor))
            binding.slider.trackActiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
            binding.slider.tickActiveTintList = ColorStateList.valueOf(Color.parseColor(brandColorLight))
            binding.slider.trackInactiveTintList = ColorStateList.valueOf(Color.parseColor(brandColorLight))
            binding.slider.tickInactiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
        }

        if (!item.isSet){
            binding.slider.thumbStrokeColor = binding.root.context.getColorStateList(R.color.thumb_unset_color)
            binding.hintView.isInvisible = true
            // An unanswered item starts at half of maxValue, rounded: 10 gives 5, and 7 gives 3.5,
            // which roundToInt makes 4. An answered item resumes its stored value.
            binding.slider.setValue((item.maxValue.toFloat() / 2).roundToInt().toFloat())
        }else{
            binding.slider.thumbStrokeColor = binding.root.context.getColorStateList(R.color.thumb_color)
            binding.hintView.isVisible = true
            binding.slider.setValue(item.value.toFloat())
        }

        binding.titleView.text = item.title
        binding.helperView.text = item.hint

        // errorView shows the maximum, and updateThumbLabel hides it once the value reaches
        // valueTo.
        binding.errorView.text = item.maxValue.toString()
        binding.hintView.isInvisible = true

        if (CollectionUtils.hasText(brandColor)){
            // The brand-tinted icon becomes hintView's bottom drawable. If getDrawable returns
            // null, null is passed and no drawable is shown.
            val view = ContextCompat.getDrawable(binding.root.context, R.drawable.baseline_error_24)?.let {
                DrawableCompat.setTint(
                    it,
                    Color.parseColor(brandColor)
                )
                it
            }
            binding.hintView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, view)
        }
        // The range runs from the first option's value up to maxValue. Options must be non-empty
        // and start with an OptionValue, or the indexing or the cast throws. A step of 1 keeps
        // every value whole.
        binding.slider.valueFrom = (item.options[0] as OptionValue).value.toFloat()
        binding.slider.valueTo = item.maxValue.toFloat()
        binding.slider.stepSize=1.0f
        // Listeners are attached only now, after the starting value has been set.
        layoutChangeListener = LayoutChangeListener(this,item)
        binding.slider.addOnLayoutChangeListener(layoutChangeListener)
        binding.slider.addOnChangeListener (SliderChangeListener(this,item))
        binding.slider.addOnSliderTouchListener (SliderThumbColorListener(brandColor,this,item))

        // A match re-applies the brand tints and adds the divider and bottom border, no match
        // removes them, and a null list leaves them as they were.
        val elements = viewModel.elementsLive.value
        if (elements != null) {
            if (elements.contains(ItemPosition(item,adapterPosition))) {
                if (CollectionUtils.hasText(brandColor)) {
                    binding.counterView.setTextColor(Color.parseColor(brandColor))
                    binding.slider.trackActiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
                    binding.slider.tickActiveTintList = ColorStateList.valueOf(Color.parseColor(brandColorLight))
                    binding.slider.trackInactiveTintList = ColorStateList.valueOf(Color.parseColor(brandColorLight))
                    binding.slider.tickInactiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
                }
                binding.dividerView.visibility = View.VISIBLE
                binding.rootLayout.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.bottom_border)
            } else {
                binding.dividerView.visibility = View.GONE
                binding.rootLayout.background = null
            }
        }
    }

    /**
     * The value is truncated to Int and stored on the item, which is exact with stepSize 1. The
     * label shows the same number.
     */
    fun updateThumbLabel(item : TextInputItem, value: Float) {

        item.value = value.toInt()
        binding.hintView.text = value.toInt().toString()
        // trackSidePadding is already in pixels and is used as is.
        val thumbLeftPadding = binding.slider.trackSidePadding
        // With COMPLEX_UNIT_PX, applyDimension returns its input, so padding is trackSidePadding
        // rounded to an Int.
        val padding =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, thumbLeftPadding.toFloat(),
                binding.slider.resources.displayMetrics
            ).roundToInt()
        // The fraction of the range covered: valueFrom 0, valueTo 10 and value 5 give 0.5. Equal
        // bounds make it NaN, and toInt then turns the product into 0.
        val offset = (value - binding.slider.valueFrom) / (binding.slider.valueTo - binding.slider.valueFrom)

        // Centre the value label above the thumb, mirrored for right-to-left layouts
        val translation =
            padding + ((if (ViewCompat.getLayoutDirection(binding.root) == ViewCompat.LAYOUT_DIRECTION_RTL) 1 - offset else offset) * binding.slider.trackWidth).toInt() - binding.hintView.width / 2 + 5
        // Example: with padding 24, trackWidth 400, a hintView width of 40 and offset 0.2, the
        // label's x is 24 + 80 - 20 + 5 = 89 left to right, and 24 + 320 - 20 + 5 = 329 right to
        // left.
        binding.hintView.x = translation.toFloat()
        // labelView disappears when the value equals valueFrom, and errorView when it equals
        // valueTo. Whole steps let the value hit both bounds exactly.
        binding.labelView.visibility =
            when (value) {
                binding.slider.valueFrom -> View.GONE
                else -> View.VISIBLE
            }
        binding.errorView.visibility = when (value) {
            binding.slider.valueTo -> View.GONE
            else -> View.VISIBLE
        }
    }


}
