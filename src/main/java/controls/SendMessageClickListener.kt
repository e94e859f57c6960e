package controls

/** What a question card (com.branelor.core.ui.HaveQuestionView) hands its typed text to. */
interface SendMessageClickListener
