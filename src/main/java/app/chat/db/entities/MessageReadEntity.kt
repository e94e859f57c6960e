package app.chat.db.entities

import androidx.room.Entity
import participants.ParticipantEntity

/** Member [userId]'s read of stored message [messageId], at [readAt] (milliseconds; the service's `last_read_at`). */
@Entity(tableName = "message_reads", primaryKeys = ["messageId", "userId"])
data class MessageReadEntity(
    val messageId: String,
    val userId: String,
    val readAt: Long,
)

/** A stored message with its sender (a stored member) and its reads (GetUnreadMessagesFlowLambda reads them). */
data class MessageWithReads(
    val message: MessageEntity?,
    val sender: ParticipantEntity?,
    val reads: List<MessageReadEntity>,
)
