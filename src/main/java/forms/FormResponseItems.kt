package forms

/**
 * One element of a form as the forms API's response gives it, before [FormMapper] makes the
 * screen's [ItemWithKey] of it: one kind per question kind. [id] is the element's id as text,
 * [position] its place in the form, [limit] as the response gives it.
 */
sealed class RequestContext(
    val id: String,
    val title: String,
    val description: String,
    val position: Int,
    val limit: Int,
    val required: Boolean,
)

/** One option of a choice or scale question: [value] its text. */
data class OptionValue(
    val questionId: String,
    val id: String,
    val value: String,
    val label: String = "",
)

class ExpandableTextItem(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean) :
    RequestContext(id, title, description, position, limit, required)

class InputItem(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean, val height: Int) :
    RequestContext(id, title, description, position, limit, required)

class ChooserItem(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean, val options: List<OptionValue>) :
    RequestContext(id, title, description, position, limit, required)

/** A single-selection question (radio buttons). */
class GetParticipantContinuation(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean, val options: List<OptionValue>) :
    RequestContext(id, title, description, position, limit, required)

class DropdownItem(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean, val options: List<OptionValue>) :
    RequestContext(id, title, description, position, limit, required)

class ListPanelItem(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean, val options: List<OptionValue>) :
    RequestContext(id, title, description, position, limit, required)

/** A scale question: [answers] are its steps, [count] its number. */
class ScaleItem(
    id: String, title: String, description: String, position: Int, limit: Int, required: Boolean,
    val picture: String, val hint: String, val count: Int, val answers: List<OptionValue>,
) : RequestContext(id, title, description, position, limit, required)

class SearchItem(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean, val height: Int) :
    RequestContext(id, title, description, position, limit, required)

class CounterItem(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean, val height: Int) :
    RequestContext(id, title, description, position, limit, required)

/** A date and/or time question: [type] "date", "time" or "date_time". */
class EditItem(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean, val hint: String, val type: String = "") :
    RequestContext(id, title, description, position, limit, required)

class ButtonItem(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean) :
    RequestContext(id, title, description, position, limit, required)

class ListItem(id: String, title: String, description: String, position: Int, limit: Int, required: Boolean) :
    RequestContext(id, title, description, position, limit, required)

/** One option of a multiple-choice answer as it is sent, with whether it is picked. */
data class CheckItemSubmission(
    val questionId: String,
    val id: Int,
    val title: String,
    val checked: Boolean,
)

/** The options of a multiple-choice answer as they are sent. */
data class CheckItemList(val items: List<CheckItemSubmission>)
