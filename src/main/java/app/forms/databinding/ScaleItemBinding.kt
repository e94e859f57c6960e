/*
 * Holds the scale row's views from its LinearLayout root: question texts, a Material Slider, the
 * labels at its two ends and the error text, each found once when the binding is built.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout scale_item (the question list's rows). */
class ScaleItemBinding(private val rootView: android.widget.LinearLayout) : ViewBinding {
    val questionTitle: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.question_title)!!
    val tvScaleQuestion: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_scale_question)!!
    val tvScaleOptionalIndicator: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_scale_optional_indicator)!!
    val tvScaleQuestionDescription: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_scale_question_description)!!
    /**
     * A Material Slider holds a Float value that must lie within valueFrom..valueTo and, when
     * stepSize is above zero, fall on a step counted from valueFrom, or the slider throws when
     * drawn.
     */
    val slider: com.google.android.material.slider.Slider = rootView.findViewById<com.google.android.material.slider.Slider>(R.id.slider)!!
    /**
     * startLabel and endLabel are separate TextViews, not part of the slider.
     */
    val startLabel: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.start_label)!!
    val endLabel: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.end_label)!!
    val tvTextAnswerError: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_error)!!

    override fun getRoot(): android.widget.LinearLayout = rootView


    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScaleItemBinding =
            ScaleItemBinding(inflater.inflate(R.layout.scale_item, parent, attachToParent) as android.widget.LinearLayout)
    }
}
