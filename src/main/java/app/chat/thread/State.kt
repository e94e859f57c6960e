package app.chat.thread

import com.branelor.chat.ui.models.ParticipantUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI

/**
 * Nullable fields mean data not yet loaded; readers default them to false, zero or hidden.
 */
data class State(
    val threadUI: ThreadUI?,
    val threadId: String?,
    val attachments: List<RecipientUI>?,
    val participants: List<ParticipantUI>?,
    val showTranslateToggle: Boolean,
)
