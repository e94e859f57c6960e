/*
 * Keeps the set of notification group ids in Room's NotificationGroupEntity table. Adapters built
 * at construction hold the insert and delete statements. insert and delete take a whole list and
 * apply it inside one write transaction, so either every entry is written or none is. getAll reads
 * every row back as entities.
 */
package dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.sync.NotificationGroupSync
import entity.NotificationGroupEntity
import java.util.concurrent.Callable

/**
 * Room's implementation of [NotificationGroupSync] (the code the annotation processor generates for it).
 */
internal class NotificationGroupSync_Impl(
    __db: RoomDatabase,
) : NotificationGroupSync() {
    private val __db: RoomDatabase

    private val __insertionAdapterOfNotificationGroupEntity: EntityInsertionAdapter<NotificationGroupEntity>

    private val __deletionAdapterOfNotificationGroupEntity: EntityDeletionOrUpdateAdapter<NotificationGroupEntity>

    init {
        this.__db = __db
        this.__insertionAdapterOfNotificationGroupEntity = object : EntityInsertionAdapter<NotificationGroupEntity>(__db) {
            // OR REPLACE makes re-inserting an id overwrite its row, so a list holding ids that
            // are already stored, or duplicated within the list, does not fail.
            override fun createQuery(): String = "INSERT OR REPLACE INTO `NotificationGroupEntity` (`id`) VALUES (?)"

            override fun bind(statement: SupportSQLiteStatement, entity: NotificationGroupEntity) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
        this.__deletionAdapterOfNotificationGroupEntity = object : EntityDeletionOrUpdateAdapter<NotificationGroupEntity>(__db) {
            override fun createQuery(): String = "DELETE FROM `NotificationGroupEntity` WHERE `id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: NotificationGroupEntity) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
    }

    override suspend fun insert(groups: List<NotificationGroupEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
            __db.beginTransaction()
            try {
                // The adapter runs its statement once per list item inside the same transaction;
                // an empty list writes nothing and still commits.
                __insertionAdapterOfNotificationGroupEntity.insert(groups)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    override suspend fun delete(groups: List<NotificationGroupEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
            __db.beginTransaction()
            try {
                // Each entity is deleted by id; an id with no stored row affects no rows and
                // raises no error.
                __deletionAdapterOfNotificationGroupEntity.handleMultiple(groups)
                __db.setTransactionSuccessful()
            } finally {
                // An exception part way through the list rolls back the deletes already made,
                // because the transaction was not marked successful.
                __db.endTransaction()
            }
        }
    })

    override suspend fun getAll(): List<NotificationGroupEntity> {
        val _sql: String = "SELECT * FROM NotificationGroupEntity"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = null
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<NotificationGroupEntity>> {
            override fun call(): List<NotificationGroupEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    // The list is sized to the cursor's row count up front; an empty table gives
                    // an empty list, never null.
                    val _result: MutableList<NotificationGroupEntity> = ArrayList<NotificationGroupEntity>(_cursor.getCount())
                    // The cursor starts before the first row, so moveToNext visits each row once;
                    // rows with ids 3 and 7 give two entities, in the cursor's order.
                    while (_cursor.moveToNext()) {
                        val _item: NotificationGroupEntity
                        val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
                        _item = NotificationGroupEntity(_tmpId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed and the statement released back to Room even if reading
                    // a row throws.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
