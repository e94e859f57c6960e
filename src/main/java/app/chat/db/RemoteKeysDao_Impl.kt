/*
 * Runs the paging key reads and writes by hand. The insert replaces any row with the same
 * chatThreadId inside a transaction. getKey maps the first matching row and keeps a NULL
 * nextMessageId as null.
 */
package app.chat.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.chat.db.entities.RemoteKeyEntity
import java.util.concurrent.Callable

/** Room's implementation of [RemoteKeysDao] (the code the annotation processor generates for it). */
class RemoteKeysDao_Impl(private val __db: RoomDatabase) : RemoteKeysDao() {

    private val __insertionAdapterOfRemoteKeyEntity = object : EntityInsertionAdapter<RemoteKeyEntity>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `remote_keys` (`chatThreadId`,`nextMessageId`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: RemoteKeyEntity) {
            statement.bindString(1, entity.chatThreadId)
            // A null nextMessageId is stored as SQL NULL. MessagesPagingSource reads a null or
            // empty key as the end of the thread's pages.
            entity.nextMessageId?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
        }
    }

    /**
     * The replace runs in its own transaction. If binding or inserting throws, endTransaction
     * rolls it back and the earlier key stays.
     */
    override suspend fun insert(key: RemoteKeyEntity) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfRemoteKeyEntity.insert(key)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun getKey(threadId: String): RemoteKeyEntity? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE chatThreadId = ?", 1)
        _statement.bindString(1, threadId)
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // No stored row gives null. For example, a thread that was never refreshed has no
                // key, so an append ends at once.
                if (_cursor.moveToFirst()) {
                    val threadIndex = getColumnIndexOrThrow(_cursor, "chatThreadId")
                    // The columns are looked up by name, so both must exist in remote_keys or
                    // getColumnIndexOrThrow throws.
                    val nextIndex = getColumnIndexOrThrow(_cursor, "nextMessageId")
                    RemoteKeyEntity(
                        _cursor.getString(threadIndex),
                        if (_cursor.isNull(nextIndex)) null else _cursor.getString(nextIndex),
                    )
                } else {
                    null
                }
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }
}
