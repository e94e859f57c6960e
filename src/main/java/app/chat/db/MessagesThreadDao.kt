package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.db.entities.ChatThreadEntity

/** The user's chat threads in the messages database. */
@Dao
abstract class MessagesThreadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertThreads(threads: List<ChatThreadEntity>)

    @Query("SELECT * FROM chat_threads ORDER BY updatedAt DESC")
    abstract suspend fun getThreads(): List<ChatThreadEntity>

    @Query("UPDATE chat_threads SET unreadCount = 0 WHERE chatThreadId = :threadId")
    abstract suspend fun markThreadAsRead(threadId: String)
}
