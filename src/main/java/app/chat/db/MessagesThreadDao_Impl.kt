package app.chat.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.chat.db.entities.ChatThreadEntity
import java.util.concurrent.Callable

/** Room's implementation of [MessagesThreadDao] (the code the annotation processor generates for it). */
class MessagesThreadDao_Impl(private val __db: RoomDatabase) : MessagesThreadDao() {

    private val __insertionAdapterOfChatThreadEntity = object : EntityInsertionAdapter<ChatThreadEntity>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `chat_threads` (`chatThreadId`,`name`,`type`,`updatedAt`,`unreadCount`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ChatThreadEntity) {
            statement.bindString(1, entity.chatThreadId)
            statement.bindString(2, entity.name)
            statement.bindString(3, entity.type)
            statement.bindString(4, entity.updatedAt)
            statement.bindLong(5, entity.unreadCount.toLong())
        }
    }

    private val __preparedStmtOfMarkThreadAsRead = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "UPDATE chat_threads SET unreadCount = 0 WHERE chatThreadId = ?"
    }

    override suspend fun insertThreads(threads: List<ChatThreadEntity>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfChatThreadEntity.insert(threads)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun getThreads(): List<ChatThreadEntity> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_threads ORDER BY updatedAt DESC", 0)
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val idIndex = getColumnIndexOrThrow(_cursor, "chatThreadId")
                val nameIndex = getColumnIndexOrThrow(_cursor, "name")
                val typeIndex = getColumnIndexOrThrow(_cursor, "type")
                val updatedAtIndex = getColumnIndexOrThrow(_cursor, "updatedAt")
                val unreadIndex = getColumnIndexOrThrow(_cursor, "unreadCount")
                val _result = ArrayList<ChatThreadEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(
                        ChatThreadEntity(
                            _cursor.getString(idIndex),
                            _cursor.getString(nameIndex),
                            _cursor.getString(typeIndex),
                            _cursor.getString(updatedAtIndex),
                            _cursor.getInt(unreadIndex),
                        )
                    )
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    override suspend fun markThreadAsRead(threadId: String) {
        CoroutinesRoom.execute(__db, true, Callable {
            val _stmt = __preparedStmtOfMarkThreadAsRead.acquire()
            _stmt.bindString(1, threadId)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfMarkThreadAsRead.release(_stmt)
            }
        })
    }
}
