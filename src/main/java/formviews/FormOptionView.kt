package formviews

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

/**
 * A view of a built form that holds an answer, under the field's [name]: a text field, a group of
 * radio buttons, or the header of a checkbox field (whose tag holds the checked choices).
 */
class FormOptionView(val name: String, val view: View) {

    /** The answer the view holds now; empty when nothing is entered or chosen. */
    val value: String
        get() = when (view) {
            is EditText -> view.text.toString()
            is RadioGroup -> view.findViewById<RadioButton>(view.checkedRadioButtonId)?.text?.toString().orEmpty()
            is TextView -> (view.tag as? String).orEmpty()
            else -> ""
        }
}
