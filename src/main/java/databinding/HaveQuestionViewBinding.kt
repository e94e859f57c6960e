package databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.app.R

/**
 * Binding of the question card (layout have_question_view, com.branelor.core.ui.HaveQuestionView):
 * the header with the expand button, and, while expanded, the question field, its length counter
 * and the send button.
 */
class HaveQuestionViewBinding(root: View) : ViewDataBinding(null, root, 0) {
    val headerView: View = root.findViewById(R.id.header_view)!!
    val expandButton: ImageView = root.findViewById(R.id.expand_button)!!
    val questionContent: View = root.findViewById(R.id.question_content)!!
    val etQuestionText: EditText = root.findViewById(R.id.et_question_text)!!
    val tvTextLength: TextView = root.findViewById(R.id.tv_text_length)!!
    val btnSend: View = root.findViewById(R.id.btn_send)!!

    /** Shows the question field, counter and send button while [expanded]. */
    fun setExpanded(expanded: Boolean) {
        questionContent.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    /** The counter: [length] of the most characters a question takes. */
    fun setQuestionLength(length: Int) {
        tvTextLength.text = root.context.getString(R.string.question_length_h36sub, length)
    }

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
