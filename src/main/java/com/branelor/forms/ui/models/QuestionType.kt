package com.branelor.forms.ui.models

/**
 * Kind of a form question, by its [code] (the question list's view type: 1 and 2 the text answer
 * layout, 3 single choice, 4 multiple choice, 5 date and time, 6 e-mail, 7 phone, 8 scale, 12
 * e-signature; any other code shows as the signature layout). The validation treats four kinds
 * apart: a confirmation (yes/no), a descriptive answer (at least 10 characters when required), a
 * long answer, and a choice with a descriptive follow-up (the multiple choice, answered through its
 * options' list). The codes of the confirmation and the descriptive answer are not known from the
 * code (9 and 10 here).
 */
enum class QuestionType(val code: Int) {
    SHORT_ANSWER(1),
    LONG_ANSWER(2),
    SINGLE_CHOICE(3),
    PICK_WITH_DESCRIPTIVE_FOLLOW_UP(4),
    DATE_TIME(5),
    EMAIL(6),
    PHONE(7),
    SCALE(8),
    CONFIRMATION(9),
    DESCRIPTIVE(10),
    E_SIGNATURE(12);

    companion object {
        /** The kind of [code]; an unknown code is taken as a short answer. */
        fun of(code: Int): QuestionType = entries.firstOrNull { it.code == code } ?: SHORT_ANSWER
    }
}
