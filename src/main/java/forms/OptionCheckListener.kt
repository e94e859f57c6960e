package forms

import android.widget.CompoundButton
import formdata.FieldOption

/**
 * A check box's change handed on with its choice; [kind] 0 is a form's checkbox field
 * (forms/FormActions.kt), the only kind in the build.
 */
class OptionCheckListener(
    val kind: Int,
    val callback: (FieldOption, Boolean) -> Unit,
    val option: FieldOption,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        callback(option, isChecked)
    }
}
