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
    val lastMessageReadAt: Long = 0L
) : Parcelable {

    /** A thread with more than two members is a group chat. */
    val isGroupChat: Boolean
        get() = participants.size > 2
}
