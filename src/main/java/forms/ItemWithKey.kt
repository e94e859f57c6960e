package forms

import com.branelor.attachments.ui.models.AttachmentUI
import java.util.TimeZone

/**
 * One element of a form as the form screens hold it: a question of one of twelve kinds (or a
 * section's text). [FormMapper] makes them from the response items; the item bindings read
 * [title], [subtitle] and [showSubtitle] as fields, the submission turns the answered ones into
 * answers. [position] is the element's place in the form, [limit] the response's limit as it gives it,
 * [sectionIndex] the section it belongs to (none when null) and
 * [sectionHidden] hides the section indicator. [isAnswered] tells a question that holds a value.
 */
sealed class ItemWithKey(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val position: Int,
    @JvmField val limit: Int,
    @JvmField val required: Boolean,
) {
    @JvmField
    val showSubtitle: Boolean = subtitle.isNotEmpty()

    @JvmField
    var sectionIndex: Int? = null

    @JvmField
    var sectionHidden: Boolean = false

    @JvmField
    var hidden: Boolean = false

    abstract val isAnswered: Boolean
}

/** A section's text (no answer): always counts as answered. */
class ExpandableTextState(
    id: Int,
    title: String,
    subtitle: String,
    position: Int,
    limit: Int,
    required: Boolean,
    @JvmField val isResizable: Boolean,
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    override val isAnswered: Boolean get() = true
}

/** A text question: the typed [text]. */
class InputFormState(
    id: Int,
    title: String,
    subtitle: String,
    required: Boolean,
    position: Int,
    limit: Int,
    @JvmField val height: Int,
    @JvmField val hint: String = "",
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    @JvmField
    var text: String = ""
    override val isAnswered: Boolean get() = text.isNotBlank()
}

/** A single-option question shown as a dropdown of [options]; [text] is the picked option's. */
class ChooserFormState(
    id: Int,
    title: String,
    subtitle: String,
    required: Boolean,
    limit: Int,
    @JvmField val options: List<CheckItemState>,
    position: Int,
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    val text: String get() = options.firstOrNull { it.checked }?.title.orEmpty()

    /** Whether the question's list of options is open (the dropdown's toggle). */
    @JvmField
    var isExpanded: Boolean = false
    override val isAnswered: Boolean get() = options.any { it.checked }
}

/** A single-selection question shown as radio buttons of [options]. */
class RadioFormState(
    id: Int,
    position: Int,
    limit: Int,
    title: String,
    subtitle: String,
    @JvmField val options: List<CheckItemState>,
    required: Boolean,
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    override val isAnswered: Boolean get() = options.any { it.checked }
}

/** A multiple-option question shown as a dropdown of check boxes. */
class DropdownModel(
    id: Int,
    position: Int,
    limit: Int,
    title: String,
    subtitle: String,
    @JvmField val options: List<CheckItemState>,
    required: Boolean,
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    override val isAnswered: Boolean get() = options.any { it.checked }
}

/** A multiple-selection question shown as a list of check boxes. */
class ListPanelModel(
    id: Int,
    position: Int,
    limit: Int,
    title: String,
    subtitle: String,
    @JvmField val options: List<CheckItemState>,
    required: Boolean,
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    override val isAnswered: Boolean get() = options.any { it.checked }
}

/**
 * A scale question: [options] are the scale's steps, [value] the step picked (0 while none is),
 * [count] the question's number as the slider's counter shows it.
 */
class TextInputItem(
    id: Int,
    title: String,
    subtitle: String,
    required: Boolean,
    @JvmField val picture: String,
    @JvmField val hint: String,
    @JvmField val count: Int,
    @JvmField val options: List<OptionValue>,
    position: Int,
    limit: Int,
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    @JvmField
    var value: Int = 0

    /** Set once the user has moved the slider: until then [value] only follows the thumb's start. */
    @JvmField
    var isSet: Boolean = false

    /** The scale's last step (its options' last value). */
    val maxValue: Int get() = options.lastOrNull()?.value?.toIntOrNull() ?: 0
    override val isAnswered: Boolean get() = isSet && value != 0
}

/** A phone number question: the typed [text]. */
class SearchModel(
    id: Int,
    title: String,
    subtitle: String,
    position: Int,
    limit: Int,
    required: Boolean,
    @JvmField val height: Int,
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    @JvmField
    var text: String = ""
    override val isAnswered: Boolean get() = text.isNotBlank()
}

/** An e-mail question: the typed [text]. */
class CounterInputModel(
    id: Int,
    title: String,
    subtitle: String,
    position: Int,
    limit: Int,
    required: Boolean,
    @JvmField val height: Int,
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    @JvmField
    var text: String = ""

    /** Set by the submit click while the typed text is not an e-mail address; the row then shows the error. */
    @JvmField
    var hasEmptyError: Boolean = false
    override val isAnswered: Boolean get() = text.isNotBlank()
}

/**
 * A date and/or time question: [type] "date", "time" or both; the picked [date] and [time] as the
 * pickers write them.
 */
class EditFormState(
    id: Int,
    title: String,
    subtitle: String,
    position: Int,
    limit: Int,
    required: Boolean,
    @JvmField val hint: String,
    @JvmField val type: String = "",
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    @JvmField
    var date: String = ""

    @JvmField
    var time: String = ""

    override val isAnswered: Boolean
        get() = when (type) {
            "date" -> date.isNotEmpty()
            "time" -> time.isNotEmpty()
            else -> date.isNotEmpty() && time.isNotEmpty()
        }

    companion object {
        /** The device's time zone, as a submitted time is sent with it. */
        @JvmStatic
        fun timeSuffix(): String = TimeZone.getDefault().id
    }
}

/** An e-signature question: [answerText] is the signed name, empty until signed. */
class ButtonFormModel(
    id: Int,
    title: String,
    subtitle: String,
    position: Int,
    required: Boolean,
    limit: Int,
    @JvmField val isResizable: Boolean,
    @JvmField var answerText: String,
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    /** When the signer accepted the disclosure agreement (its approvedAt), empty until then. */
    @JvmField
    var acceptedAtTimestamp: String = ""

    override val isAnswered: Boolean get() = answerText.isNotEmpty()
}

/** A file upload question: the [attachments] uploaded as its answer. */
class ListModel(
    id: Int,
    title: String,
    subtitle: String,
    position: Int,
    required: Boolean,
    limit: Int,
    @JvmField val isResizable: Boolean,
    @JvmField val attachments: ArrayList<AttachmentUI>,
) : ItemWithKey(id, title, subtitle, position, limit, required) {
    override val isAnswered: Boolean get() = attachments.isNotEmpty()
}
