package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.db.entities.MessageEntity
import androidx.room.Transaction
import chats.ChatEntity
import participants.ParticipantEntity
import participants.ThreadUserEntity

/**
 * The stored messages of the chat threads, and the stored threads (chats) with their members and the
 * links of each thread to its users (the first commit's ChatDatabase: the graph provides it under
 * the name chatDatabase). ChatDaoImpl is the generated implementation.
 */
@Dao
abstract class MessagesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMessages(messages: List<MessageEntity>)

    /** The thread's messages, oldest first. */
    @Query("SELECT * FROM messages WHERE chatThreadId = :threadId ORDER BY createdAt")
    abstract suspend fun getMessages(threadId: String): List<MessageEntity>

    /** The stored messages in send state [status] (1 sending, 2 failed), oldest first. */
    @Query("SELECT * FROM messages WHERE status = :status ORDER BY createdAt")
    abstract suspend fun getMessagesWithStatus(status: Int): List<MessageEntity>

    /** The stored message [id], or null. */
    @Query("SELECT * FROM messages WHERE id = :id")
    abstract suspend fun getMessage(id: String): MessageEntity?

    @Query("DELETE FROM messages WHERE id = :id")
    abstract suspend fun deleteMessage(id: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertChat(chat: ChatEntity)

    /** The stored thread [chatThreadId], or null. */
    @Query("SELECT * FROM chats WHERE chatThreadId = :chatThreadId")
    abstract suspend fun getChat(chatThreadId: String): ChatEntity?

    /** Stores [chats] and [participants] in one transaction. */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveChatsAndParticipants(chats: List<ChatEntity>, participants: List<ParticipantEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveParticipants(participants: List<ParticipantEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveThreadUsers(threadUsers: List<ThreadUserEntity>)
}
