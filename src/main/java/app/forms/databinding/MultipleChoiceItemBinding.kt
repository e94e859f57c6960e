/*
 * Holds the multiple-choice row's views, found once from its LinearLayout root: the question
 * texts, a dropdown text view, a LinearLayout container of options, a RecyclerView of options and
 * an error text.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout multiple_choice_item (the question list's rows). */
class MultipleChoiceItemBinding(private val rootView: android.widget.LinearLayout) : ViewBinding {
    val questionTitle: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.question_title)!!
    val tvMultipleChoiceQuestion: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_multiple_choice_question)!!
    val tvMultipleChoiceOptionalIndicator: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_multiple_choice_optional_indicator)!!
    val tvMultipleChoiceQuestionDescription: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_multiple_choice_question_description)!!
    /**
     * Typed as a plain TextView, so any TextView subclass placed under this id passes the lookup.
     */
    val cbDropdownMultipleChoiceOptions: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.cb_dropdown_multiple_choice_options)!!
    /**
     * Both the options container and the recycler below are resolved every time; each id must
     * exist in the layout or !! throws NullPointerException at construction.
     */
    val llMultipleChoiceOptionsContainer: android.widget.LinearLayout = rootView.findViewById<android.widget.LinearLayout>(R.id.ll_multiple_choice_options_container)!!
    val optionsRecycler: androidx.recyclerview.widget.RecyclerView = rootView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.options_recycler)!!
    val tvTextAnswerError: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_error)!!

    override fun getRoot(): android.widget.LinearLayout = rootView


    companion object {
        /**
         * Static for Java callers; the inflated view is cast to LinearLayout, which throws
         * ClassCastException if the view handed back is of another type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MultipleChoiceItemBinding =
            MultipleChoiceItemBinding(inflater.inflate(R.layout.multiple_choice_item, parent, attachToParent) as android.widget.LinearLayout)
    }
}
