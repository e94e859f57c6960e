package forms

/**
 * One question's answer as a form's submission sends it: one kind per question kind, each with the
 * question's [id] and the value that kind holds.
 */
sealed interface FormAnswer

data class TextAnswer(val id: Int, val text: String) : FormAnswer

data class ExpandableTextAnswer(val id: Int) : FormAnswer

data class RadioAnswer(val id: Int, val optionId: Int) : FormAnswer

data class AreaAnswer(val id: Int, val text: String) : FormAnswer

data class SearchAnswer(val id: Int, val text: String) : FormAnswer

data class CounterAnswer(val id: Int, val value: String) : FormAnswer

data class DateTimeAnswer(val id: Int, val value: String) : FormAnswer

data class SelectionAnswer(val id: Int, val selection: CheckItemList) : FormAnswer

data class OptionAnswer(val id: Int, val value: String) : FormAnswer

data class ButtonAnswer(val id: Int, val label: String, val value: String) : FormAnswer

data class AttachmentsAnswer(val attachments: List<AttachmentAnswerItem>, val id: Int) : FormAnswer

/** One uploaded file of a file upload answer. */
data class AttachmentAnswerItem(
    val id: String,
    val fileName: String,
    val url: String,
    val mimeType: String,
    val fileSize: String,
    val createdAt: String,
    val isFlagged: Boolean,
)
