package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.db.entities.MessageReadEntity
import app.chat.db.entities.MessageWithReads
import app.chat.db.entities.ChatWithThreadUsersParticipants
import participants.ParticipantEntity

/** The members of the stored chat threads in the messages database. */
@Dao
abstract class MessagesThreadDao {

    /** The stored members of thread [threadId] (through its links to its users). */
    @Query("SELECT ParticipantEntity.* FROM ParticipantEntity INNER JOIN ParticipantChatThreadCrossRef ON ParticipantEntity.userId = ParticipantChatThreadCrossRef.userId WHERE ParticipantChatThreadCrossRef.chatThreadId = :threadId")
    abstract suspend fun getParticipantsInThread(threadId: String): List<ParticipantEntity>

    /** Chat [chatId] with the stored members of its thread users ([getParticipantsInThread]). */
    open suspend fun getChatWithThreadUsersParticipants(chatId: String?): ChatWithThreadUsersParticipants =
        ChatWithThreadUsersParticipants(getParticipantsInThread(chatId.orEmpty()))

    /** The stored message of delivery [deliveryId] with its sender and its reads; null when none is stored. */
    @Query("SELECT * FROM messages WHERE deliveryId = :deliveryId")
    abstract suspend fun getChatEntityByChatId(deliveryId: String): MessageWithReads?

    /** The stored member [userId]; null when none is stored. */
    @Query("SELECT * FROM ParticipantEntity WHERE userId = :userId")
    abstract suspend fun getParticipantByUserId(userId: String): ParticipantEntity?

    /** Stores the reads of messages (a later read of a member replaces the one stored). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertReads(reads: List<MessageReadEntity>)
}
