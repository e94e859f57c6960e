package app.chat.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A chat thread of the user, as stored for the thread list and the unread counts. */
@Entity(tableName = "chat_threads")
data class ChatThreadEntity(
    @PrimaryKey val chatThreadId: String,
    val name: String,
    val type: String,
    val updatedAt: String,
    val unreadCount: Int,
)
