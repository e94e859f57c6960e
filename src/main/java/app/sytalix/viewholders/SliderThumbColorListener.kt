/*
 * Reacts when a finger lifts from a SliderViewHolder's slider. The thumb stroke takes the brand
 * colour, or the thumb_color resource when there is none. The item is then marked as set, the view
 * model is told the answer changed, and the row's highlight and hint are updated. The start of a
 * touch does nothing.
 */
package app.sytalix.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.branelor.media.sytalix.R
import forms.TextInputItem
import app.util.CollectionUtils
import com.google.android.material.slider.Slider

class SliderThumbColorListener internal constructor(
    private val brandColor: String,
    private val viewHolder: SliderViewHolder,
    val item:TextInputItem
) :
    Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
    }

    override fun onStopTrackingTouch(slider: Slider) {
        if (CollectionUtils.hasText(brandColor)) {
            viewHolder.binding.slider.setThumbStrokeColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        brandColor
                    )
                )
            )
        } else {
            viewHolder.binding.slider.setThumbStrokeColor(
                viewHolder.binding.root.context.getColorStateList(
                    R.color.thumb_color
                )
            )
        }

        // With isSet true, the next bind restores item.value instead of the midpoint.
        item.isSet=true
        viewHolder.viewModel.onAnswerChanged()
        if (viewHolder.binding.dividerView.visibility == View.VISIBLE) {
            viewHolder.binding.dividerView.visibility = View.GONE
            viewHolder.binding.rootLayout.background = null
        }
        // The background is cleared whether or not the divider was showing, and the hint is made
        // visible.
        viewHolder.binding.rootLayout.background = null
        viewHolder.binding.hintView.visibility = View.VISIBLE
    }
}
