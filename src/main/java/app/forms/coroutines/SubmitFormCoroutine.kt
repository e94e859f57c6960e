/*
 * Sends the eligible answers for the current form and query through submitFormAnswersUseCase, then
 * records the outcome in submitState. Loading is cleared whether or not the call succeeds. On
 * success it also sets detailButton to false and, when formItem is present, tracks a
 * form_response_submitted analytics event.
 */
package app.forms.coroutines

import analytics.events.AmplitudeFormsResponseSubmittedParams
import app.state.ClassInfoState
import app.telemetry.AmplitudeDestination

class SubmitFormCoroutine(
    private val viewModel: FormDetailsViewModel
) {
    suspend operator fun invoke() {
        // Required questions are sent, and optional ones once they hold an answer; an optional
        // question left empty is not sent.
        val eligibleHolders = viewModel.questionItems.value.filter {
            // An optional question whose questionHidingAnswer list holds at least one entry is
            // also sent, even when its answer is null.
            it.info.required || it.answer != null || !it.questionHidingAnswer.isNullOrEmpty()
        }
        val answers = viewModel.mapper.forAnswers(eligibleHolders)
        // With no formItem, the request is still sent, but with an empty id.
        val id = viewModel.formItem?.id ?: ""
        val result = viewModel.submitFormAnswersUseCase.submitFormAnswers(
            id = id,
            query = viewModel.currentQuery,
            answers = answers
        )

        // Loading is cleared before the result is checked, so both branches leave it off.
        viewModel.setLoading(false)

        if (result.isSuccess) {
            viewModel.submitState.value = ClassInfoState(true, false)
            // A sent form is no longer pending: Approve is disabled.
            viewModel.detailButton.value = false

            val item = viewModel.formItem
            // Without formItem, submitState still records success, but no event is tracked.
            if (item != null) {
                val closeDate = item.attributes.closeDate
                val formId = item.id
                // This counts every question, not only those sent. For example, 5 questions with 2
                // eligible report 5.
                val questionCount = viewModel.questionItems.value.size
                val publishDate = item.attributes.publishDate

                val amplitudeParams = AmplitudeFormsResponseSubmittedParams(
                    totalQuestions = questionCount,
                    closeAt = closeDate.orEmpty(),
                    formId = formId,
                    scheduledAt = publishDate
                )

                viewModel.analytics.analytics()
                    .track(
                        appName = "form_response_submitted",
                        attributes = linkedMapOf(
                            "content_source" to "rooms",
                            "closed_at" to amplitudeParams.closeAt,
                            "content_destination" to "my_forms",
                            "form_id" to amplitudeParams.formId.removePrefix(":"),
                            "number_of_questions" to amplitudeParams.totalQuestions,
                            "scheduled_at" to amplitudeParams.scheduledAt
                        ),
                        destinations = AmplitudeDestination
                    )
            }
        } else {
            viewModel.submitState.value = ClassInfoState(false, false)
        }
    }
}
