/*
 * Holds the single-choice row's views from its LinearLayout root: the question texts, a dropdown
 * text view, a RadioGroup of options, a RecyclerView of options and the error text, all found once
 * at construction.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout radio_item (the question list's rows). */
class RadioItemBinding(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * Every lookup ends in !!, so any id absent from radio_item makes the constructor throw
     * NullPointerException.
     */
    val questionTitle: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.question_title)!!
    val tvSingleChoiceQuestion: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_single_choice_question)!!
    val tvSingleChoiceOptionalIndicator: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_single_choice_optional_indicator)!!
    val tvSingleChoiceQuestionDescription: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_single_choice_question_description)!!
    val cbDropdownSingleChoiceOptions: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.cb_dropdown_single_choice_options)!!
    /**
     * A RadioGroup keeps at most one of its direct RadioButton children checked, which gives the
     * single-choice rule; buttons nested deeper are not grouped by it.
     */
    val radioGroupSingleChoiceOptions: android.widget.RadioGroup = rootView.findViewById<android.widget.RadioGroup>(R.id.radio_group_single_choice_options)!!
    val optionsRecycler: androidx.recyclerview.widget.RecyclerView = rootView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.options_recycler)!!
    val tvTextAnswerError: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_error)!!

    override fun getRoot(): android.widget.LinearLayout = rootView


    companion object {
        /**
         * The view handed back by the inflater must be a LinearLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RadioItemBinding =
            RadioItemBinding(inflater.inflate(R.layout.radio_item, parent, attachToParent) as android.widget.LinearLayout)
    }
}
