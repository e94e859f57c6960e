/*
 * Resolves the e-mail row's title, question, optional marker, description, input field and error
 * text from its LinearLayout root when the binding is made.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout email_item (the question list's rows). */
class EmailItemBinding(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * A missing id makes !! throw NullPointerException during construction, before any property
     * can be read.
     */
    val questionTitle: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.question_title)!!
    val tvEmailQuestion: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_email_question)!!
    val tvEmailOptionalIndicator: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_email_optional_indicator)!!
    val tvEmailQuestionDescription: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_email_question_description)!!
    /**
     * This is the row's one editable view, typed as EditText, so the view under et_email must be
     * an EditText or a subclass, or the lookup's cast throws ClassCastException.
     */
    val etEmail: android.widget.EditText = rootView.findViewById<android.widget.EditText>(R.id.et_email)!!
    val tvTextAnswerError: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_error)!!

    override fun getRoot(): android.widget.LinearLayout = rootView


    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmailItemBinding =
            EmailItemBinding(inflater.inflate(R.layout.email_item, parent, attachToParent) as android.widget.LinearLayout)
    }
}
