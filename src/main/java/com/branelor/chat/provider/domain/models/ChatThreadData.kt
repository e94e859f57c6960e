package com.branelor.chat.provider.domain.models

/** A chat thread as the chat service describes it, with its members. */
data class ChatThreadData(
    val id: String = "",
    val participants: List<ChatParticipant> = emptyList(),
    val name: String = "",
    val updatedAt: String = "",
    val createdAt: String = "",
    val isMuted: Boolean = false,
    val type: String = "",
    val unreadCount: Int = 0,
    val isArchived: Boolean = false,
    /** The thread's newest message, when the service sends it. */
    val lastMessage: Message? = null,
    /** Whether the signed-in user has the thread's messages translated. */
    val translateMessages: Boolean = false
)
