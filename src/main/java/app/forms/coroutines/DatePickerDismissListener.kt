package app.forms.coroutines

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * Confirm-button listener of a form question's date picker: hands the picked day (epoch millis in
 * UTC, as the picker gives it) to [callback], which writes the label and the answer. [kind] tells
 * the date question (1) from the date-and-time question (2); both forward the selection alike.
 */
class DatePickerDismissListener(
    val kind: Int,
    private val callback: (Any?) -> Any?,
) : MaterialPickerOnPositiveButtonClickListener<Long> {
    override fun onPositiveButtonClick(selection: Long?) {
        callback(selection)
    }
}
