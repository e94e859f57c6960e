package forms

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import java.util.Calendar
import java.util.Locale

/**
 * A date field of a form's date range (forms/FormActions.kt, field type 2; [which] 0 the start, 1
 * the end): a tap opens a date picker, and the date picked fills the field (year-month-day).
 */
class DateClickListener(
    val editText: EditText,
    val builder: ViewActionListener,
    val which: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val today = Calendar.getInstance()
        DatePickerDialog(
            builder.context,
            { _, year, month, day -> editText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)) },
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        ).show()
    }
}
