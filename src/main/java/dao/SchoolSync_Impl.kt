/*
 * Writes, deletes and reads rows of the schools table, whose only column is an integer id. The two
 * statement adapters built in init hold the SQL and bind an entity's id. insert and delete run
 * them over a whole list inside one transaction, so a throwing statement rolls back the entire
 * list. getAll maps every row back into a new SchoolEntity, and all three hand their work to
 * Room's executors through CoroutinesRoom.execute.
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
import app.sync.SchoolSync
import entity.SchoolEntity
import java.util.concurrent.Callable

/**
 * Room's implementation of [SchoolSync] (the code the annotation processor generates for it).
 */
internal class SchoolSync_Impl(
    __db: RoomDatabase,
) : SchoolSync() {
    private val __db: RoomDatabase

    private val __insertionAdapterOfSchoolEntity: EntityInsertionAdapter<SchoolEntity>

    private val __deletionAdapterOfSchoolEntity: EntityDeletionOrUpdateAdapter<SchoolEntity>

    init {
        this.__db = __db
        this.__insertionAdapterOfSchoolEntity = object : EntityInsertionAdapter<SchoolEntity>(__db) {
            // OR REPLACE makes a duplicate id overwrite the stored row instead of failing.
            override fun createQuery(): String = "INSERT OR REPLACE INTO `schools` (`id`) VALUES (?)"

            override fun bind(statement: SupportSQLiteStatement, entity: SchoolEntity) {
                // Statement parameter indexes are 1-based, and the Int id is bound as a long.
                statement.bindLong(1, entity.id.toLong())
            }
        }
        this.__deletionAdapterOfSchoolEntity = object : EntityDeletionOrUpdateAdapter<SchoolEntity>(__db) {
            override fun createQuery(): String = "DELETE FROM `schools` WHERE `id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: SchoolEntity) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
    }

    /**
     * When setTransactionSuccessful is not reached before endTransaction, as when the adapter
     * throws, the whole list is rolled back.
     */
    override suspend fun insert(schools: List<SchoolEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
            __db.beginTransaction()
            try {
                __insertionAdapterOfSchoolEntity.insert(schools)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    override suspend fun delete(schools: List<SchoolEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
            __db.beginTransaction()
            try {
                // Runs the DELETE once per entity and matches on id only, so ids with no stored
                // row change nothing.
                __deletionAdapterOfSchoolEntity.handleMultiple(schools)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    override suspend fun getAll(): List<SchoolEntity> {
        val _sql: String = "select * from schools"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = null
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<SchoolEntity>> {
            override fun call(): List<SchoolEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Throws when the result lacks an id column; the finally block still closes
                    // the cursor and releases the query.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    // Presized to the row count: three stored ids give a list of three, and an
                    // empty table gives an empty list.
                    val _result: MutableList<SchoolEntity> = ArrayList<SchoolEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: SchoolEntity
                        val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
                        _item = SchoolEntity(_tmpId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    companion object {
        /**
         * Empty because the one Int column needs no type converter.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
