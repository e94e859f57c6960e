package com.branelor.notification.center.ui.models

import androidx.annotation.Keep

/**
 * A participant of a message thread in the notification center; shown by its full name.
 */
@Keep
data class ParticipantUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = ""
) {
    /**
     * Empty parts are skipped, as in AuthorUI.
     */
    val fullName = arrayOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")
}
