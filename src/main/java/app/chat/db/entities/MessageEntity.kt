package app.chat.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.branelor.chat.provider.domain.models.MessageAttachment

/** A stored message of a thread, with its sender's name so the list shows without the service. */
@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey val id: String,
    val deliveryId: String,
    val chatThreadId: String,
    val createdAt: String,
    val senderId: String,
    val senderFirstName: String,
    val senderLastName: String,
    val content: String,
    val isFlagged: Boolean,
    /** The send state (1 sending, 2 failed, 3 sent, as the service lists it too). */
    val status: Int = 0,
    /** The message's files (a JSON column, MessageAttachmentsConverter). */
    val attachments: List<MessageAttachment> = emptyList(),
)
