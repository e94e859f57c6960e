/*
 * Revalidates every question against the view model's answer and visibility caches and writes the
 * rebuilt list back to selectedAnswer. If no question in questionItems is flagged, it turns
 * loading on and launches SubmitFormCoroutine. Validation sees only what has reached answerCache
 * and visibilityCache by the time it runs, including the lists that ToggleAnswerCoroutine
 * maintains.
 */
package app.forms.coroutines

import androidx.lifecycle.viewModelScope
import app.ui.controls.ViewUtils
import com.branelor.forms.R
import com.branelor.forms.ui.models.QuestionType
import config.AppConfig
import util.CollectionUtils as NumberUtils
import kotlinx.coroutines.launch

class RefreshQuestionsCoroutine(
    private val viewModel: FormDetailsViewModel
) {
    suspend operator fun invoke() {
        val flow = viewModel.selectedAnswer

        // Rebuild every question with its cached answer and validation state until the update sticks.
        do {
            // Reading value inside the loop means a retry rebuilds from whatever another writer
            // stored. compareAndSet below keeps updated only if value is still this exact list.
            val current = flow.value
            val updated = current.map { question ->
                val cachedAnswer = viewModel.answerCache[question.id]
                // This holds the per-question answer list kept by ToggleAnswerCoroutine, and it is
                // copied onto the question as questionHidingAnswer.
                val hiddenQuestions = viewModel.visibilityCache[question.id]
                val itemType = question.type
                val flags = question.info
                // isError is true only when a required question fails its type's check, so
                // optional questions are never flagged.
                val isQuestionValid = when (itemType) {
                    QuestionType.PICK_WITH_DESCRIPTIVE_FOLLOW_UP -> {
                        // Only the presence of the key is checked, so an entry whose list has been
                        // emptied still counts as answered.
                        flags.required && question.id !in viewModel.visibilityCache
                    }

                    QuestionType.CONFIRMATION -> {
                        val boolAnswer = cachedAnswer?.text?.let { ViewUtils.parseBoolean(it) }
                        flags.required && !AppConfig.isTrue(boolAnswer)
                    }

                    QuestionType.DESCRIPTIVE -> {
                        // For example, a required answer of 9 characters is flagged, while one of
                        // 10 passes.
                        flags.required && NumberUtils.orZero(value = cachedAnswer?.text?.length) < 10
                    }

                    else -> {
                        flags.required && question.id !in viewModel.answerCache
                    }
                }

                // An error string is picked for every question, flagged or not. It is stored
                // beside isError, which decides whether it matters.
                val validationErrorId = when (itemType) {
                    QuestionType.CONFIRMATION -> {
                        val boolAnswer = cachedAnswer?.text?.let { ViewUtils.parseBoolean(it) }
                        if (AppConfig.isTrueOrNull(boolAnswer)) R.string.forms_entry_minimum_length_not_reached else R.string.forms_entry_validation_unchecked
                    }

                    QuestionType.DESCRIPTIVE -> {
                        val length = cachedAnswer?.text?.length
                        if (NumberUtils.orZero(value = length) >= 10) R.string.forms_entry_validation_unchecked else R.string.forms_entry_validation_checked
                    }

                    else -> {
                        R.string.forms_entry_minimum_length_not_reached
                    }
                }

                question.copy(
                    answer = cachedAnswer,
                    questionHidingAnswer = hiddenQuestions,
                    isError = isQuestionValid,
                    errorRes = validationErrorId
                )
            }
        } while (!flow.compareAndSet(current, updated))

        // Any question still flagged blocks the submission.
        val invalid = viewModel.questionItems.value.any { it.isError }
        if (invalid) return

        // SubmitFormCoroutine switches loading back off once the submission result arrives.
        viewModel.setLoading(true)
        val scope = viewModel.viewModelScope
        // Submission runs as its own job in viewModelScope, so invoke returns before the request
        // finishes. The job is not cancelled along with the caller's coroutine.
        scope.launch {
            SubmitFormCoroutine(viewModel).invoke()
        }
    }
}
