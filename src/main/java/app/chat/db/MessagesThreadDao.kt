package app.chat.db

import androidx.room.Dao
import androidx.room.Query
import participants.ParticipantEntity

/** The members of the stored chat threads in the messages database. */
@Dao
abstract class MessagesThreadDao {

    /** The stored members of thread [threadId] (through its links to its users). */
    @Query("SELECT ParticipantEntity.* FROM ParticipantEntity INNER JOIN ParticipantChatThreadCrossRef ON ParticipantEntity.userId = ParticipantChatThreadCrossRef.userId WHERE ParticipantChatThreadCrossRef.chatThreadId = :threadId")
    abstract suspend fun getParticipantsInThread(threadId: String): List<ParticipantEntity>
}
