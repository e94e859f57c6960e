/*
 * Converts lists of loaded data into UI models, and the mode given at construction chooses how.
 * Mode 3 treats the list as form request items and turns each subtype into its matching form
 * model. Every other mode treats the list as live feed entries and turns each one, with its
 * images, into an ItemWithHash row. The companion adds helpers that turn option values into
 * checkable states, checked states into a submission list, and a 24-hour time into a 12-hour
 * label.
 */
package forms

import com.branelor.attachments.ui.models.AttachmentUI
import app.livefeed.LiveFeed
import app.livefeed.models.ItemWithHash

class FormMapper(val mode: Int) {
    @Suppress("UNCHECKED_CAST")
    fun mapItems(list: List<*>): ArrayList<*> {
        return when (mode) {
            3 -> mapRequests(list as List<RequestContext>)
            else -> mapLiveFeeds(list as List<LiveFeed>)
        }
    }

    @JvmName("mapRequests")
    private fun mapRequests(list: List<RequestContext>): ArrayList<ItemWithKey> {
        // The result is sized to the input and filled in input order, one model per item.
        val result = ArrayList<ItemWithKey>(list.size)

        for (item in list) {
            // This when is used as an expression without an else, so it must cover every
            // RequestContext subtype. A new subtype will not compile until it has a branch here.
            val mapped: ItemWithKey = when (item) {

                is DropdownItem -> {
                    // Option lists pass through toChoice, which copies each option's question id,
                    // id and value into a CheckItemState.
                    DropdownModel(
                        id = item.id.toInt(),
                        position = item.position,
                        limit = item.limit,
                        title = item.title,
                        subtitle = item.description,
                        options = item.options.map { it.toChoice() },
                        required = item.required
                    )
                }

                is ListPanelItem -> {
                    ListPanelModel(
                        id = item.id.toInt(),
                        position = item.position,
                        limit = item.limit,
                        title = item.title,
                        subtitle = item.description,
                        options = item.options.map { it.toChoice() },
                        required = item.required
                    )
                }

                is ChooserItem -> {
                    ChooserFormState(
                        id = item.id.toInt(),
                        title = item.title,
                        subtitle = item.description,
                        required = item.required,
                        limit = item.limit,
                        options = item.options.map { it.toChoice() },
                        position = item.position
                    )
                }

                is GetParticipantContinuation -> {
                    RadioFormState(
                        id = item.id.toInt(),
                        position = item.position,
                        limit = item.limit,
                        title = item.title,
                        subtitle = item.description,
                        options = item.options.map { it.toChoice() },
                        required = item.required
                    )
                }

                is InputItem -> {
                    InputFormState(
                        id = item.id.toInt(),
                        title = item.title,
                        subtitle = item.description,
                        required = item.required,
                        position = item.position,
                        limit = item.limit,
                        height = item.height
                    )
                }

                is ExpandableTextItem -> {
                    // isResizable is true here, while the button and list models below get false.
                    ExpandableTextState(
                        id = item.id.toInt(),
                        title = item.title,
                        subtitle = item.description,
                        position = item.position,
                        limit = item.limit,
                        required = item.required,
                        isResizable = true
                    )
                }

                is SearchItem -> {
                    SearchModel(
                        id = item.id.toInt(),
                        title = item.title,
                        subtitle = item.description,
                        position = item.position,
                        limit = item.limit,
                        required = item.required,
                        height = item.height
                    )
                }

                is CounterItem -> CounterInputModel(
                    id = item.id.toInt(),
                    title = item.title,
                    subtitle = item.description,
                    position = item.position,
                    limit = item.limit,
                    required = item.required,
                    height = item.height
                )

                is EditItem -> {
                    EditFormState(
                        id = item.id.toInt(),
                        title = item.title,
                        subtitle = item.description,
                        position = item.position,
                        limit = item.limit,
                        required = item.required,
                        hint = item.hint,
                        type = item.type
                    )
                }

                is ScaleItem -> {
                    // Arguments are positional, so their order must match the TextInputItem
                    // constructor exactly.
                    TextInputItem(
                        item.id.toInt(),
                        item.title,
                        item.description,
                        item.required,
                        item.picture,
                        item.hint,
                        item.count,
                        item.answers,
                        item.position,
                        item.limit
                    )
                }

                is ButtonItem -> {
                    ButtonFormModel(
                        id = item.id.toInt(),
                        title = item.title,
                        subtitle = item.description,
                        position = item.position,
                        required = item.required,
                        limit = item.limit,
                        isResizable = false,
                        answerText = ""
                    )
                }

                is ListItem -> {
                    // Each list model gets its own new attachments list.
                    ListModel(
                        id = item.id.toInt(),
                        title = item.title,
                        subtitle = item.description,
                        position = item.position,
                        required = item.required,
                        limit = item.limit,
                        isResizable = false,
                        attachments = ArrayList()
                    )
                }
            }
            result.add(mapped)
        }

        return result
    }

    @JvmName("mapLiveFeeds")
    private fun mapLiveFeeds(list: List<LiveFeed>): ArrayList<ItemWithHash> {
        // Unlike the request mapper, this list is not pre-sized; its order still follows the
        // input.
        val result = arrayListOf<ItemWithHash>()

        // Each feed item is appended to result during the iteration, so result keeps the feed's
        // order.
        list.map { item ->

            val images = mutableListOf<AttachmentUI>()

            // Each image becomes an AttachmentUI holding its id as a string, its alt text, its url
            // and a wildcard image MIME type.
            item.liveFeedImages.map { image ->
                images.add(
                    AttachmentUI(
                        image.id.toString(),
                        image.altText,
                        image.url,
                        "image/*"
                    )
                )
            }

            result.add(
                ItemWithHash(
                    item.id,
                    item.author,
                    item.timeAgo,
                    item.avatar,
                    item.status,
                    images
                )
            )
        }

        return result
    }

    companion object {
        /**
         * Copies the question id and value as they are, and converts the id with toInt.
         */
        fun OptionValue.toChoice(): CheckItemState {
            return CheckItemState(
                this.questionId,
                this.id.toInt(),
                this.value
            )
        }

        /**
         * Keeps the list order and copies each state's question id, id, title and checked flag
         * into a submission entry.
         */
        fun List<CheckItemState>.toSubmission(): CheckItemList {
            return CheckItemList(
                this.map {
                    CheckItemSubmission(
                        it.questionId,
                        it.id,
                        it.title,
                        it.checked
                    )
                }
            )
        }

        /**
         * Converts a 24-hour time to a 12-hour label. Hour 0 becomes 12, hours above 12 lose 12,
         * minutes below 10 get a leading zero, and hours below 12 are AM. For example, 0:05 gives
         * 12:05 AM, 12:30 gives 12:30 PM and 15:07 gives 3:07 PM.
         */
        fun formatTime(hours: Int, minutes: Int): String {
            val h = if (hours == 0) 12 else if (hours > 12) hours - 12 else hours
            val m = if (minutes < 10) "0$minutes" else "$minutes"
            val a = if (hours < 12) "AM" else "PM"
            return "$h:$m $a"
        }
    }
}
