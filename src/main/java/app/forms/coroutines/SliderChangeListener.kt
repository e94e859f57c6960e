/*
 * Slider touch listener for a scale question. Touching recolours the slider through the adapter;
 * releasing submits the slider's value as a whole-number key in the question's answer.
 */
package app.forms.coroutines

import app.forms.databinding.ScaleItemBinding
import com.branelor.forms.ui.models.AnswerUI
import com.branelor.forms.ui.models.ListItemHolder
import com.google.android.material.slider.Slider

class SliderChangeListener(
    private val adapter: QuestionAdapter,
    private val binding: ScaleItemBinding,
    private val slider: Slider,
    private val questionUI: ListItemHolder
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        val context = binding.root.context
        adapter.applySliderColors(context, slider, true)
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // The value is truncated, e.g. 3.0 gives key "3"; the third field is empty when no option
        // has that id.
        val key = this.slider.value.toInt().toString()
        adapter.viewModel.submitAnswer(
            AnswerUI(
                questionUI.id,
                key,
                questionUI.options.firstOrNull { it.id == key }?.id ?: ""
            )
        )
    }
}
