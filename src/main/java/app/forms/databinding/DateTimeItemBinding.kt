/*
 * Looks up the date and time row's views once, at construction, from the inflated LinearLayout
 * root; each property is then a plain reference to a child view for the life of the binding.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout date_time_item (the question list's rows). */
class DateTimeItemBinding(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * Each lookup is forced with !!, so constructing the binding throws NullPointerException if
     * the layout lacks any of these ids; all nine must exist in date_time_item.
     */
    val questionTitle: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.question_title)!!
    val tvDateTimeQuestion: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_date_time_question)!!
    val tvDateTimeQuestionOptionalIndicator: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_date_time_question_optional_indicator)!!
    val tvDateTimeQuestionDescription: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_date_time_question_description)!!
    val tvDateTitle: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_date_title)!!
    val tvDate: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_date)!!
    val tvTimeTitle: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_time_title)!!
    val tvTime: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_time)!!
    val tvTextAnswerError: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_error)!!

    override fun getRoot(): android.widget.LinearLayout = rootView


    companion object {
        /**
         * Casts the inflated view to LinearLayout, so the view the inflater hands back must be a
         * LinearLayout or the cast throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DateTimeItemBinding =
            DateTimeItemBinding(inflater.inflate(R.layout.date_time_item, parent, attachToParent) as android.widget.LinearLayout)
    }
}
