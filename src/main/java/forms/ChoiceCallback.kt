package forms

import android.widget.TextView
import com.branelor.app.R
import formdata.FieldOption
import formdata.FormField

/**
 * A checkbox field's choices (forms/FormActions.kt, field type 7): a ticked choice joins
 * [checkedOptions], an unticked one leaves it; the header shows the ticked choices (the prompt
 * while none is) and keeps them, joined, as the field's answer in its tag.
 */
class ChoiceCallback(
    val checkedOptions: MutableList<CheckItemState>,
    val builder: ViewActionListener,
    val headerText: TextView,
    val model: FormField,
) : (FieldOption, Boolean) -> Unit {
    override fun invoke(option: FieldOption, checked: Boolean) {
        if (checked) {
            checkedOptions.add(CheckItemState(model.name, model.options.indexOf(option), option.label, true))
        } else {
            checkedOptions.removeAll { it.title == option.label }
        }
        val labels = checkedOptions.sortedBy { it.id }.joinToString(", ") { it.title }
        headerText.tag = labels
        headerText.text = labels.ifEmpty { builder.context.getString(R.string.forms_select_site) }
    }
}
