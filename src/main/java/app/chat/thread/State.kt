package app.chat.thread

import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI

/**
 * The thread info screen's state: the thread, its id, its other members ([participants], the list and
 * its count) and whether the translation card shows.
 * Nullable fields mean data not yet loaded; readers default them to false, zero or hidden.
 */
data class State(
    val threadUI: ThreadUI? = null,
    val threadId: String? = null,
    val attachments: List<RecipientUI>? = null,
    val participants: List<RecipientUI>? = null,
    val showTranslateToggle: Boolean = false,
)

/** The view model's name for [State]. */
typealias ThreadInfoState = State
