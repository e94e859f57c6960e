/*
 * Builds the submission for FormV2ViewModel from its current questions and sends it through
 * submitFormV2UseCase. Each answered question is mapped to an answer type that matches its item
 * class. The answers are sent together with the form's uniqueId, the given text and viewedAt. The
 * result is reported on _submitResultLive, and only a success resets the ViewModel's submission
 * state.
 */
package app.survey.model

import app.core.AppConfig
import app.core.event.ClassInfoState
import app.core.ext.orZero
import forms.ChooserFormState
import forms.ButtonFormModel
import forms.CounterInputModel
import forms.DropdownModel
import forms.EditFormState
import forms.ExpandableTextState
import forms.InputFormState
import forms.ListModel
import forms.ListPanelModel
import forms.RadioFormState
import forms.SearchModel
import forms.TextInputItem
import forms.FormMapper.Companion.toSubmission
import forms.AreaAnswer
import forms.AttachmentAnswerItem
import forms.AttachmentsAnswer
import forms.ButtonAnswer
import forms.CounterAnswer
import forms.DateTimeAnswer
import forms.ExpandableTextAnswer
import forms.OptionAnswer
import forms.RadioAnswer
import forms.SearchAnswer
import forms.SelectionAnswer
import app.survey.remote.SubmissionBody
import app.survey.remote.SubmissionPayload
import app.survey.remote.SubmissionRequest
import forms.TextAnswer

suspend fun FormV2ViewModel.submitForm(value: String?) {
    // Hidden questions pass this first filter, but the isAnswered filter below drops them unless
    // they are also answered; for example, of 5 questions with 3 answered and 1 hidden but
    // unanswered, 4 pass here and 3 are sent.
    val visible = this.questionsFlowMutable.value.filter { it.isAnswered || it.hidden }
    // A null uniqueId or a null value argument becomes an empty string instead of aborting the
    // submit.
    val uniqueId = form.uniqueId ?: ""
    val description = value ?: ""
    val closeDate = viewedAt
    // Only questions holding a valid value are sent as answers.
    val validItems = visible.filter { it.isAnswered }
    // Radio answers carry the id of the first checked option, falling back through orZero when
    // none is checked; list answers carry only the checked options.
    val answers = validItems.map { item ->
        when (item) {
            is InputFormState -> TextAnswer(item.id, item.text)
            is ExpandableTextState -> ExpandableTextAnswer(item.id)
            is RadioFormState -> RadioAnswer(
                item.id,
                item.options.filter { it.checked }.map { it.id }.firstOrNull().orZero()
            )
            is ChooserFormState -> AreaAnswer(item.id, item.text)
            is SearchModel -> SearchAnswer(item.id, item.text)
            is EditFormState -> {
                val type = item.type
                // The type decides the shape: "date" sends the date alone, "time" sends "T
                // suffix", and any other type sends "D T suffix", with parts joined by single
                // spaces.
                val answerValue = if (type == "date") {
                    item.date
                } else if (type == "time") {
                    item.time + " " + EditFormState.timeSuffix()
                } else {
                    item.date + " " + item.time + " " + EditFormState.timeSuffix()
                }
                DateTimeAnswer(item.id, answerValue)
            }
            is ListPanelModel -> SelectionAnswer(
                item.id,
                item.options.filter { it.checked }.toSubmission()
            )
            is DropdownModel -> SelectionAnswer(item.id, item.options.filter { it.checked }.toSubmission())
            is ListModel -> AttachmentsAnswer(
                item.attachments.map {
                    // Each attachment's fields are copied one to one, including its flag.
                    AttachmentAnswerItem(
                        it.id,
                        it.fileName,
                        it.url,
                        it.mimeType,
                        it.fileSize,
                        it.createdAt,
                        it.isFlagged
                    )
                },
                item.id
            )
            is TextInputItem -> OptionAnswer(
                item.id,
                item.options.firstOrNull { it.value == item.value.toString() }?.label ?: ""
            )
            is ButtonFormModel -> ButtonAnswer(item.id, item.title, item.answerText)
            is CounterInputModel -> CounterAnswer(item.id, item.text)
        }
    }
    // The option answer sends the label of the first option whose value equals item.value as a
    // string, or an empty string when none matches.
    val response = submitFormV2UseCase.submit(
        uniqueId,
        description,
        SubmissionRequest(SubmissionPayload(SubmissionBody(answers)), closeDate)
    )
    // On success the result state is set before resetSubmission clears the answers, attachments
    // and closed flag.
    if (AppConfig.isSuccess(response)) {
        _submitResultLive.value = ClassInfoState(false, false)
        resetSubmission()
    } else {
        // On failure the ViewModel's answers and cache are kept, so the same data can be submitted
        // again.
        _submitResultLive.value = ClassInfoState(true, false)
    }
}
