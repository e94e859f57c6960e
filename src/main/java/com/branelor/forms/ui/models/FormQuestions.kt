package com.branelor.forms.ui.models

/**
 * The rooms form details' question models, as the question list (app/forms/coroutines/QuestionAdapter)
 * and the details view model read them. The forms API's elements become [ListItemHolder]s (one a
 * question, [number] of [total]); an answer is an [AnswerUI] (a text, a chosen option, a date and
 * time); a signature question's expansion (the signature field shown once the disclosure is
 * approved) is a [SignatureAnswer].
 */
data class ListItemHolder(
    val id: String = "",
    val type: QuestionType = QuestionType.SHORT_ANSWER,
    val number: String = "",
    val total: Int = 0,
    val question: String = "",
    val question_descriptions: String = "",
    val info: QuestionInfo = QuestionInfo(),
    val options: List<KeyedEntryRow> = emptyList(),
    val answer: AnswerUI? = null,
    /** A multiple choice question's chosen options. */
    val questionHidingAnswer: List<AnswerUI>? = null,
    /** True while the question is required and not answered (after a send was tried). */
    val isError: Boolean = false,
    /** The message shown under a question in error. */
    val errorRes: Int = com.branelor.forms.R.string.forms_entry_minimum_length_not_reached,
)

/** A question's settings: required, its description, the text limit, dropdown options, the scale, date and time parts. */
data class QuestionInfo(
    val required: Boolean = false,
    val description: String = "",
    val charLimit: Int = 500,
    val dropdown: Boolean = false,
    val scaleMax: Float = 10f,
    val scaleFrom: String = "",
    val scaleTo: String = "",
    val date: Boolean = true,
    val time: Boolean = true,
)

/** One option of a choice question: its id, its place and its text. */
data class KeyedEntryRow(
    val id: String = "",
    val order: Int = 0,
    val content: String = "",
    /** Shown chosen in a dropdown's list. */
    val isSelected: Boolean = false,
)

/** An answer to one question: a text (short or long answer, e-mail, phone, scale value, signature), a chosen option, or a date and time. */
data class AnswerUI(
    val questionId: String = "",
    val text: String? = null,
    val optionId: String? = null,
    val dateAnswer: DateAnswerUI? = null,
)

/** A date answer: the day (epoch millis in UTC, as text) and the time ("h:m"). */
data class DateAnswerUI(
    val date: String? = null,
    val time: String? = null,
)

/** A signature question's expansion: shown expanded (its signature field) once the disclosure is approved; [position] its row. */
data class SignatureAnswer(
    val questionId: String = "",
    var isExpanded: Boolean = false,
    var position: Int = 0,
)
