/*
 * Turns a rooms form's fetched questions into the details list's items, and those items' answers
 * back into submission maps, one per question in list order. Absent text becomes empty, and an
 * absent char limit or scale max takes a default QuestionInfo's value.
 */
package formsapi

import app.forms.coroutines.FormElement
import com.branelor.forms.ui.models.KeyedEntryRow
import com.branelor.forms.ui.models.ListItemHolder
import com.branelor.forms.ui.models.QuestionInfo
import com.branelor.forms.ui.models.QuestionType

/**
 * Maps a rooms form's questions to the details list's items (numbered from 1 of their count), and
 * the items' answers to the submission's answers (one a question: its text, chosen option, chosen
 * options, date and time).
 */
class FormElementMapper {
    /**
     * Numbers are 1-based list positions: the third of five questions gets number "3" and total 5.
     */
    operator fun invoke(element: FormElement): List<ListItemHolder> {
        // A null question list yields an empty item list, not a failure.
        val questions = element.questions.orEmpty()
        return questions.mapIndexed { index, dto ->
            ListItemHolder(
                id = dto.id.orEmpty(),
                type = QuestionType.of(dto.type),
                number = (index + 1).toString(),
                total = questions.size,
                question = dto.question.orEmpty(),
                question_descriptions = dto.description.orEmpty(),
                info = QuestionInfo(
                    required = dto.required,
                    description = dto.description.orEmpty(),
                    charLimit = dto.charLimit ?: QuestionInfo().charLimit,
                    dropdown = dto.dropdown,
                    scaleMax = dto.scaleMax ?: QuestionInfo().scaleMax,
                    scaleFrom = dto.scaleFrom.orEmpty(),
                    scaleTo = dto.scaleTo.orEmpty(),
                    date = dto.date,
                    time = dto.time,
                ),
                options = dto.options.orEmpty().map { KeyedEntryRow(it.id.orEmpty(), it.order, it.content.orEmpty()) },
            )
        }
    }

    /**
     * Every key stays in each map even when its value is null; option_ids skips entries without an
     * optionId and is null when questionHidingAnswer is.
     */
    fun forAnswers(holders: List<ListItemHolder>): List<Map<String, Any?>> = holders.map { holder ->
        mapOf(
            "question_id" to holder.id,
            "text" to holder.answer?.text,
            "option_id" to holder.answer?.optionId,
            "option_ids" to holder.questionHidingAnswer?.mapNotNull { it.optionId },
            "date" to holder.answer?.dateAnswer?.date,
            "time" to holder.answer?.dateAnswer?.time,
        )
    }
}
