package com.branelor.chat.provider.domain.models

/**
 * A chat message as the chat service and the local store hold it. [status] is the send state the
 * outbox writes (1 pending, 2 failed, 3 sent); [translation] holds the translated content, empty
 * when there is none.
 */
data class Message(
    val id: String = "",
    val deliveryId: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: ChatParticipant = ChatParticipant(),
    val messageAttachments: List<MessageAttachment> = emptyList(),
    val content: String = "",
    val status: Int = 0,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetails = FlagDetails(),
    val translation: MessageTranslation = MessageTranslation()
)
