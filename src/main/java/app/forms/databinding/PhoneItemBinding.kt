/*
 * Resolves the phone row's title, question, optional marker, description, number field and error
 * text from its LinearLayout root as soon as the binding is made.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout phone_item (the question list's rows). */
class PhoneItemBinding(private val rootView: android.widget.LinearLayout) : ViewBinding {
    val questionTitle: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.question_title)!!
    val tvPhoneNumberQuestion: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_phone_number_question)!!
    val tvPhoneNumberOptionalIndicator: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_phone_number_optional_indicator)!!
    val tvPhoneNumberQuestionDescription: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_phone_number_question_description)!!
    /**
     * Declared as EditText, so the view under et_phone_number must be an EditText or a subclass;
     * otherwise the lookup's cast throws ClassCastException at construction.
     */
    val etPhoneNumber: android.widget.EditText = rootView.findViewById<android.widget.EditText>(R.id.et_phone_number)!!
    val tvTextAnswerError: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_error)!!

    override fun getRoot(): android.widget.LinearLayout = rootView


    companion object {
        /**
         * Needs a layout whose returned view is a LinearLayout; any other type fails the cast.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PhoneItemBinding =
            PhoneItemBinding(inflater.inflate(R.layout.phone_item, parent, attachToParent) as android.widget.LinearLayout)
    }
}
