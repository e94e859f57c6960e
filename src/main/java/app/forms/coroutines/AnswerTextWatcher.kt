package app.forms.coroutines

import android.text.Editable
import android.text.TextWatcher
import com.branelor.forms.ui.models.AnswerUI
import com.branelor.forms.ui.models.ListItemHolder

/**
 * Keeps a typed answer of [questionUI] (a text answer: [kind] 3; e-mail 0, phone 1, signature 2):
 * each change is the question's answer; an emptied field leaves the question unanswered.
 */
class AnswerTextWatcher(
    private val adapter: QuestionAdapter,
    private val questionUI: ListItemHolder,
    val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        if (text.isEmpty()) {
            adapter.viewModel.answerCache.remove(questionUI.id)
        } else {
            adapter.viewModel.submitAnswer(AnswerUI(questionId = questionUI.id, text = text))
        }
    }
}
