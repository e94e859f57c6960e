package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.db.entities.MessageEntity

/** The stored messages of the chat threads. */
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
}
