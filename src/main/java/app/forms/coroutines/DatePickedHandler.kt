/*
 * Receives a picked date as epoch milliseconds and shows it on the holder's date text. It then
 * stores the date as both display text and an ISO date in the shared answer reference, and submits
 * that answer to the adapter's view model.
 */
package app.forms.coroutines

import com.branelor.forms.ui.models.AnswerUI
import com.branelor.forms.ui.models.ListItemHolder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

// Applies a date picked for a date question
class DatePickedHandler(
    private val holder: TimeQuestionViewHolder,
    private val dateRef: Ref.ObjectRef<AnswerUI>,
    private val questionUI: ListItemHolder,
    private val owner: QuestionAdapter,
) : (Long) -> Unit {
    override fun invoke(selection: Long) {
        val displayFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
        // Both formats use UTC, so the two strings always name the same day; e.g. selection 0
        // gives "Jan 1, 1970" in an English locale and "1970-01-01".
        displayFormat.timeZone = TimeZone.getTimeZone("UTC")
        val selectedDate = displayFormat.format(selection)
        val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        isoFormat.timeZone = TimeZone.getTimeZone("UTC")
        val isoDate = isoFormat.format(selection)
        holder.binding.dateText.text = selectedDate
        // The reference is replaced before submitting, so later edits of this question start from
        // the new answer.
        dateRef.element = dateRef.element.copy(
            id = questionUI.id,
            details = dateRef.element.details.copy(
                dateText = selectedDate,
                isoDate = isoDate
            )
        )
        owner.viewModel.submitAnswer(dateRef.element)
    }
}
