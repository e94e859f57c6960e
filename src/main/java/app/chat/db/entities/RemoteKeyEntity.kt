package app.chat.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Where the next page of a thread's messages starts; null when all pages are stored. */
@Entity(tableName = "remote_keys")
data class RemoteKeyEntity(
    @PrimaryKey val chatThreadId: String,
    val nextMessageId: String?,
)
