package com.branelor.chat.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A chat thread as the screens show it. */
@Parcelize
data class ThreadUI(
    val id: String,
    val participants: List<ParticipantUI>,
    val name: String = "",
    val updatedAt: String = "",
    val createdAt: String = "",
    val isMuted: Boolean = false,
    val type: Int = 0,
    val unreadCount: Int = 0,
    val isArchived: Boolean = false,
    val translateMessages: Boolean = false,
    val lastMessageReadAt: Long = 0L,
    /** The class and the wards it is about (the notification center's header). */
    val className: String = "",
    val wards: String = "",
) : Parcelable {

    /** The thread's own title: its name. */
    val title: String
        get() = name

    val totalParticipants: Int
        get() = participants.size

    /** The members' names, for a thread without a title. */
    fun threadName(): String = participants.joinToString(", ") { it.fullName }

    /** A thread with more than two members is a group chat. */
    val isGroupChat: Boolean
        get() = participants.size > 2
}
