package participants

import androidx.room.Entity

/** The link of a stored chat thread to one of its users (the `ParticipantChatThreadCrossRef` table, ChatInsertAdapter's case 1). */
@Entity(tableName = "ParticipantChatThreadCrossRef", primaryKeys = ["chatThreadId", "userId"])
data class ThreadUserEntity(
    val chatThreadId: String,
    val userId: String,
)
