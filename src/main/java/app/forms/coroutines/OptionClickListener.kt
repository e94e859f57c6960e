/*
 * Click listener for one option of a question. Any click type other than 0 submits, through the
 * adapter's view model, an answer holding the question id and the option's label.
 */
package app.forms.coroutines

import android.view.View
import androidx.lifecycle.viewModelScope
import com.branelor.forms.ui.models.AnswerUI
import com.branelor.forms.ui.models.KeyedEntryRow
import com.branelor.forms.ui.models.ListItemHolder
import kotlinx.coroutines.launch

class OptionClickListener(
    private val adapter: QuestionAdapter,
    private val questionUI: ListItemHolder,
    private val option: KeyedEntryRow,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val viewModel = adapter.viewModel
                val answer = AnswerUI(id = questionUI.id, selectedOption = option.label)
                viewModel.viewModelScope.launch {
                }
            }

            else -> {
                // A new answer is built on each click from the question's id and the option's
                // label.
                adapter.viewModel.submitAnswer(AnswerUI(id = questionUI.id, selectedOption = option.label))
            }
        }
    }
}
