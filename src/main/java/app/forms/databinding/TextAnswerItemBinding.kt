/*
 * Holds the free-text row's views from its LinearLayout root: question texts, a Material
 * TextInputLayout, the EditText answer field and the error text, found once when the binding is
 * built.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout text_answer_item (the question list's rows). */
class TextAnswerItemBinding(private val rootView: android.widget.LinearLayout) : ViewBinding {
    val questionTitle: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.question_title)!!
    val tvTextAnswerQuestion: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_question)!!
    val tvTextAnswerOptionalIndicator: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_optional_indicator)!!
    val tvTextAnswerQuestionDescription: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_question_description)!!
    /**
     * A TextInputLayout shows a character counter only when counterEnabled is set, counting the
     * text of the EditText it wraps; counterMaxLength marks the limit without capping input.
     */
    val counterLayout: com.google.android.material.textfield.TextInputLayout = rootView.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.counter_layout)!!
    /**
     * Declared as EditText; any lookup failure, whether a missing id or a wrong type, throws
     * during construction rather than later.
     */
    val etTextAnswer: android.widget.EditText = rootView.findViewById<android.widget.EditText>(R.id.et_text_answer)!!
    val tvTextAnswerError: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_error)!!

    override fun getRoot(): android.widget.LinearLayout = rootView


    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TextAnswerItemBinding =
            TextAnswerItemBinding(inflater.inflate(R.layout.text_answer_item, parent, attachToParent) as android.widget.LinearLayout)
    }
}
