/*
 * On every value change, user-driven or not, this updates the thumb label with the new value and
 * requests focus for the slider.
 */
package app.sytalix.viewholders

import com.google.android.material.slider.Slider
import forms.TextInputItem

class SliderChangeListener(private val owner: SliderViewHolder, private val item: TextInputItem): Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        with(owner){
            owner.updateThumbLabel(item, value)
            owner.binding.slider.requestFocusFromTouch()
        }
    }
}
