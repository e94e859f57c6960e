/*
 * Holds the signature row's views from its LinearLayout root: question texts, an add button, a
 * LinearLayout with a text view, an EditText for status and the error text, all resolved at
 * construction.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout signature_item (the question list's rows). */
class SignatureItemBinding(private val rootView: android.widget.LinearLayout) : ViewBinding {
    val questionTitle: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.question_title)!!
    val tvSignatureQuestion: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_signature_question)!!
    val tvSignatureQuestionOptionalIndicator: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_signature_question_optional_indicator)!!
    val tvSignatureQuestionDescription: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_signature_question_description)!!
    /**
     * Typed as android.widget.Button; a MaterialButton under this id also satisfies the lookup,
     * since it extends Button.
     */
    val btnAddSignature: android.widget.Button = rootView.findViewById<android.widget.Button>(R.id.btn_add_signature)!!
    val tiAddSignature: android.widget.LinearLayout = rootView.findViewById<android.widget.LinearLayout>(R.id.ti_add_signature)!!
    val addSignatureText: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.add_signature_text)!!
    /**
     * The status is held in an EditText rather than a TextView, so the view under signature_status
     * must be an EditText or a subclass for the cast to pass.
     */
    val signatureStatus: android.widget.EditText = rootView.findViewById<android.widget.EditText>(R.id.signature_status)!!
    val tvTextAnswerError: android.widget.TextView = rootView.findViewById<android.widget.TextView>(R.id.tv_text_answer_error)!!

    override fun getRoot(): android.widget.LinearLayout = rootView


    companion object {
        /**
         * The inflated view is cast to LinearLayout; a different type throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SignatureItemBinding =
            SignatureItemBinding(inflater.inflate(R.layout.signature_item, parent, attachToParent) as android.widget.LinearLayout)
    }
}
