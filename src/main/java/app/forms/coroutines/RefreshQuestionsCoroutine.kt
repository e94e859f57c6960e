package app.forms.coroutines

import androidx.lifecycle.viewModelScope
import app.ui.controls.ViewUtils
import com.branelor.forms.ui.models.QuestionType
import kotlinx.coroutines.launch

class RefreshQuestionsCoroutine(
    private val viewModel: FormDetailsViewModel
) {
    suspend operator fun invoke() {
        val flow = viewModel.selectedAnswer

        // Rebuild every question with its cached answer and validation state until the update sticks.
        do {
            // Each pass rebuilds from the latest value; if another writer changed the flow
            // meanwhile, compareAndSet fails and the rebuild repeats.
            val current = flow.value
            val updated = current.map { question ->
                val cachedAnswer = viewModel.answerCache[question.id]
                val hiddenQuestions = viewModel.visibilityCache[question.id]
                val itemType = question.questionType
                val flags = question.config
                // True here marks a required question that still needs attention, not one that
                // passes.
                val isQuestionValid = when (itemType) {
                    QuestionType.PICK_WITH_DESCRIPTIVE_FOLLOW_UP -> {
                        // Any cached visibility entry for this question clears the flag.
                        flags.isRequired && question.id !in viewModel.visibilityCache
                    }

                    QuestionType.CONFIRMATION -> {
                        val boolAnswer = cachedAnswer?.answer?.let { ViewUtils.parseBoolean(it) }
                        flags.isRequired && AppConfig.isTrue(boolAnswer)
                    }

                    QuestionType.DESCRIPTIVE -> {
                        // Required descriptive answers stay flagged below 10 characters; a missing
                        // answer counts as length 0.
                        flags.isRequired && NumberUtils.orZero(value = cachedAnswer?.answer?.length) < 10
                    }

                    else -> {
                        // Other required types are flagged until any answer is cached.
                        flags.isRequired && question.id !in viewModel.answerCache
                    }
                }

                val validationErrorId = when (itemType) {
                    QuestionType.CONFIRMATION -> {
                        val boolAnswer = cachedAnswer?.answer?.let { ViewUtils.parseBoolean(it) }
                        if (AppConfig.isTrueOrNull(boolAnswer)) R.string.forms_entry_minimum_length_not_reached else R.string.forms_entry_validation_unchecked
                    }

                    QuestionType.DESCRIPTIVE -> {
                        val length = cachedAnswer?.answer?.length
                        // At 10 or more characters the unchecked message is chosen, matching the
                        // threshold above.
                        if (NumberUtils.orZero(value = length) >= 10) R.string.forms_entry_validation_unchecked else R.string.forms_entry_validation_checked
                    }

                    else -> {
                        R.string.forms_entry_minimum_length_not_reached
                    }
                }

                // Copies replace questions, so each compareAndSet pass publishes a fresh list.
                question.copy(
                    answer = cachedAnswer,
                    questionHidingAnswer = hiddenQuestions,
                    isQuestionValid = isQuestionValid,
                    validationErrorId = validationErrorId
                )
            }
        } while (!flow.compareAndSet(current, updated))

        // Any question still flagged blocks the submission.
        val invalid = viewModel.questionItems.value.any { it.isQuestionValid }
        // Reads questionItems, not the list just stored in selectedAnswer, so the check depends on
        // how those two flows relate.
        if (invalid) return

        viewModel.setLoading(true)
        val scope = viewModel.viewModelScope
        // Submission runs in the view model's scope, so it continues even after this call returns.
        scope.launch {
            SubmitFormCoroutine(viewModel).invoke()
        }
    }
}
