package com.branelor.forms.ui.models

/**
 * Kind of a form question, as far as the form screens treat kinds apart: a confirmation
 * (yes/no), a descriptive answer (at least 10 characters when required), a long answer, and a
 * choice with a descriptive follow-up.
 */
enum class QuestionType {
    CONFIRMATION,
    DESCRIPTIVE,
    LONG_ANSWER,
    PICK_WITH_DESCRIPTIVE_FOLLOW_UP,
}
