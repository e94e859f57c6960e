package com.branelor.notification.center.ui.models

import androidx.annotation.Keep

/**
 * A chat thread in the notification center, shown by its latest message: the class, the wards it
 * is about, the participants (a group thread has more than two) and whether it is seen.
 */
@Keep
data class MessageUI(
    val chatThreadId: String = "",
    val className: String = "",
    val classId: String = "",
    val content: String = "",
    val author: AuthorUI,
    val wards: List<WardUI>,
    val threadParticipants: List<ParticipantUI>,
    var seen: Boolean,
    val attachmentCount: Int,
    val publishedAt: String,
    val unreadCount: String = "",
) {
    /** A thread among more than two people. */
    val isGroup: Boolean get() = threadParticipants.size > 2

    /** The participants past the two that the row names. */
    fun extraParticipants(): Int = (threadParticipants.size - 2).coerceAtLeast(0)
}
