/*
 * Adds or removes one option in the visibilityCache list for the answer's question. The list is
 * created on first use.
 */
package app.forms.coroutines

import com.branelor.forms.ui.models.AnswerUI

class ToggleAnswerCoroutine(
    private val viewModel: FormDetailsViewModel,
    private val answer: AnswerUI
) {
    suspend operator fun invoke() {
        val cache = viewModel.visibilityCache
        val hiddenQuestions = cache[answer.questionId]

        if (hiddenQuestions != null) {
            val index = hiddenQuestions.indexOfFirst { it.optionId == answer.optionId }
            if (index >= 0) {
                hiddenQuestions.removeAt(index)
            } else {
                hiddenQuestions.add(answer)
            }
        }

        // The list is stored back even after a removal, so toggling its only entry leaves an empty
        // list under the key.
        viewModel.visibilityCache[answer.questionId] =
            hiddenQuestions ?: mutableListOf(answer)
    }
}
