/*
 * Stores one device row in Room's device table, keyed by its integer id. The two adapters built at
 * construction hold the insert and delete statements. insert and delete each run one adapter
 * inside a write transaction on Room's coroutine executor, and getDevice reads back the row whose
 * id is 1, or null. getDevice finds a device only if it was inserted with id 1.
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
import app.sync.DeviceSync
import entity.DeviceEntity
import java.util.concurrent.Callable

/**
 * Room's implementation of [DeviceSync] (the code the annotation processor generates for it).
 */
internal class DeviceSync_Impl(
    __db: RoomDatabase,
) : DeviceSync() {
    private val __db: RoomDatabase

    private val __insertionAdapterOfDeviceEntity: EntityInsertionAdapter<DeviceEntity>

    private val __deletionAdapterOfDeviceEntity: EntityDeletionOrUpdateAdapter<DeviceEntity>

    init {
        this.__db = __db
        // INSERT OR REPLACE means inserting a device whose id already exists overwrites that row
        // instead of failing.
        this.__insertionAdapterOfDeviceEntity = object : EntityInsertionAdapter<DeviceEntity>(__db) {
            override fun createQuery(): String = "INSERT OR REPLACE INTO `device` (`id`) VALUES (?)"

            override fun bind(statement: SupportSQLiteStatement, entity: DeviceEntity) {
                // The single placeholder is index 1; the Int id is widened to Long because SQLite
                // binds integers as 64-bit values.
                statement.bindLong(1, entity.id.toLong())
            }
        }
        this.__deletionAdapterOfDeviceEntity = object : EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
            override fun createQuery(): String = "DELETE FROM `device` WHERE `id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: DeviceEntity) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
    }

    override suspend fun insert(device: DeviceEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
            // endTransaction in finally commits only if setTransactionSuccessful ran, so an
            // exception from the insert rolls the write back.
            __db.beginTransaction()
            try {
                __insertionAdapterOfDeviceEntity.insert(device)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    override suspend fun delete(device: DeviceEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
            __db.beginTransaction()
            try {
                // The delete matches on id alone; a device with no stored row changes nothing.
                __deletionAdapterOfDeviceEntity.handle(device)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    override suspend fun getDevice(): DeviceEntity? {
        // The id is fixed in the SQL, so the query takes no bind arguments, which is why acquire
        // gets 0.
        val _sql: String = "SELECT * FROM device WHERE id = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = null
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<DeviceEntity?> {
            override fun call(): DeviceEntity? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _result: DeviceEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
                        _result = DeviceEntity(_tmpId)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // The cursor is closed and the statement released back to Room even if reading
                    // the row throws.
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
