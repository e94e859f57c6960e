package forms.ui.questions

/** The form question kind, under the package name the question adapter uses. */
typealias QuestionType = com.branelor.forms.ui.models.QuestionType
