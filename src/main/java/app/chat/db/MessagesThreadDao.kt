package app.chat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.chat.db.entities.ChatThreadEntity
import kotlinx.coroutines.flow.Flow

/** The user's chat threads in the messages database. */
@Dao
abstract class MessagesThreadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertThreads(threads: List<ChatThreadEntity>)

    @Query("SELECT * FROM chat_threads ORDER BY updatedAt DESC")
    abstract suspend fun getThreads(): List<ChatThreadEntity>

    /** The unread messages of all threads together, again after each change. */
    @Query("SELECT IFNULL(SUM(unreadCount), 0) FROM chat_threads")
    abstract fun observeUnreadCount(): Flow<Int>

    @Query("UPDATE chat_threads SET unreadCount = 0 WHERE chatThreadId = :threadId")
    abstract suspend fun markThreadAsRead(threadId: String)
}
