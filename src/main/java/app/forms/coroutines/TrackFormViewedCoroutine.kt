/*
 * Loads a form's elements, maps them into question holders, publishes them on selectedAnswer, then
 * tracks a forms_viewed analytics event and clears loading. A failed load only clears loading, and
 * nothing is emitted or tracked. When the form's seenAt is empty, it also calls getSeenAtUseCase
 * and ignores the result.
 */
package app.forms.coroutines

import analytics.events.AmplitudeFormsViewedParams
import app.forms.usecase.successOrNull
import app.telemetry.AmplitudeDestination
import com.branelor.forms.ui.models.FormItemUI

class TrackFormViewedCoroutine(
    private val viewModel: FormDetailsViewModel,
    private val formItem: FormItemUI,
) {
    suspend operator fun invoke() {
        val elementResult = viewModel.getFormElementUseCase.execute(formItem.id)

        if (!elementResult.isSuccess) {
            viewModel.setLoading(false)
            return
        }

        if (formItem.seenAt.isEmpty()) {
            viewModel.getSeenAtUseCase.execute(formItem.id)
        }

        val formElement = elementResult.successOrNull as FormElement
        val holders = viewModel.mapper.invoke(formElement)
        // The question count below is read from questionItems after this emit.
        viewModel.selectedAnswer.emit(holders)

        val closeDate = formItem.attributes.closeDate
        val formId = formItem.id
        // For example, "SURVEY_STATUS_CLOSED" becomes "closed", while a status without the prefix
        // is only lowercased.
        val status = formItem.attributes.status.removePrefix("SURVEY_STATUS_").lowercase()
        val questionCount = viewModel.questionItems.value.size
        val publishDate = formItem.attributes.publishDate

        val amplitudeParams = AmplitudeFormsViewedParams(
            closeAt = closeDate.orEmpty(),
            formId = formId,
            formStatus = status,
            totalQuestions = questionCount,
            scheduledAt = publishDate
        )

        viewModel.analytics
            .analytics()
            .track(
                appName = "forms_viewed",
                attributes = linkedMapOf(
                    "content_source" to "rooms",
                    "closed_at" to amplitudeParams.closeAt,
                    "content_destination" to "my_forms",
                    "form_id" to amplitudeParams.formId.removePrefix(":"),
                    "form_status" to amplitudeParams.formStatus,
                    "number_of_questions" to amplitudeParams.totalQuestions,
                    "scheduled_at" to amplitudeParams.scheduledAt
                ),
                destinations = AmplitudeDestination
            )

        // On the success path, loading is cleared only here, after the event has been tracked.
        viewModel.setLoading(false)
    }
}
