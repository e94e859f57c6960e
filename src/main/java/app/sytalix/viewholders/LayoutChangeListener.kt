/*
 * Re-labels the slider thumb after every layout change.
 */
package app.sytalix.viewholders

import android.view.View
import forms.TextInputItem

class LayoutChangeListener(private val owner: SliderViewHolder, val item: TextInputItem): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The slider value is read as 1-based, so value 3 reads options[2], and that option's
        // value is passed as a float.
        owner.updateThumbLabel(item, item.options[owner.binding.slider.value.toInt() - 1].value.toFloat() )
    }
}
