/*
 * Runs the thread DAO's queries by hand on Room's runtime. Each read acquires a RoomSQLiteQuery,
 * binds its one argument, runs the query in CoroutinesRoom.execute, and closes the cursor and
 * releases the statement in a finally block. The single-message read builds its MessageWithReads
 * from two more lookups in the same callable: the sender through participant and the reads through
 * reads. Inserts go through one insertion adapter inside a transaction. readParticipant maps a row
 * by column name for both participant reads.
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
import app.chat.db.entities.MessageReadEntity
import app.chat.db.entities.MessageWithReads
import participants.ParticipantEntity
import java.util.concurrent.Callable

/** Room's implementation of [MessagesThreadDao] (the code the annotation processor generates for it). */
class MessagesThreadDao_Impl(private val __db: RoomDatabase) : MessagesThreadDao() {

    /**
     * The composite key of message_reads is messageId plus userId, so a second read by the same
     * member of the same message replaces the stored row instead of failing.
     */
    private val __insertionAdapterOfMessageReadEntity = object : EntityInsertionAdapter<MessageReadEntity>(__db) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `message_reads` (`messageId`,`userId`,`readAt`) VALUES (?,?,?)"

        // Bind positions 1 to 3 must follow the column order written in createQuery.
        override fun bind(statement: SupportSQLiteStatement, entity: MessageReadEntity) {
            statement.bindString(1, entity.messageId)
            statement.bindString(2, entity.userId)
            statement.bindLong(3, entity.readAt)
        }
    }

    /**
     * The whole list is written as one unit. If any row throws, setTransactionSuccessful is
     * skipped and endTransaction rolls every row back. An empty list writes nothing.
     */
    override suspend fun insertReads(reads: List<MessageReadEntity>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfMessageReadEntity.insert(reads)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Example: a stored message with sender u1 and two reads gives MessageWithReads(message,
     * participant u1, two reads). If u1 is not stored, the sender is null. If no message matches
     * deliveryId, the result is null.
     */
    override suspend fun getChatEntityByChatId(deliveryId: String): MessageWithReads? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE deliveryId = ?", 1)
        _statement.bindString(1, deliveryId)
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            val message = try {
                // Only the first row is used if several messages share a deliveryId.
                if (_cursor.moveToFirst()) readMessageEntity(_cursor) else null
            } finally {
                _cursor.close()
                _statement.release()
            }
            // The first cursor is already closed here. The sender and reads queries each acquire
            // and release their own statement.
            message?.let { MessageWithReads(it, participant(it.senderId), reads(it.id)) }
        })
    }

    /** The reads of stored message [messageId] (the relation of [getChatEntityByChatId]). */
    private fun reads(messageId: String): List<MessageReadEntity> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_reads WHERE messageId = ?", 1)
        _statement.bindString(1, messageId)
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // The list is sized to the row count up front. No rows gives an empty list, not null.
            val _result = ArrayList<MessageReadEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(
                    MessageReadEntity(
                        _cursor.getString(getColumnIndexOrThrow(_cursor, "messageId")),
                        _cursor.getString(getColumnIndexOrThrow(_cursor, "userId")),
                        _cursor.getLong(getColumnIndexOrThrow(_cursor, "readAt")),
                    )
                )
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override suspend fun getParticipantByUserId(userId: String): ParticipantEntity? =
        CoroutinesRoom.execute(__db, false, null, Callable { participant(userId) })

    /**
     * This helper does not call CoroutinesRoom itself. It is only called from inside the callables
     * of getParticipantByUserId and getChatEntityByChatId.
     */
    private fun participant(userId: String): ParticipantEntity? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM ParticipantEntity WHERE userId = ?", 1)
        _statement.bindString(1, userId)
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            return if (_cursor.moveToFirst()) readParticipant(_cursor) else null
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The statement is bound before execute and released in the callable's finally block, so it is
     * released only after the query has run.
     */
    override suspend fun getParticipantsInThread(threadId: String): List<ParticipantEntity> {
        val _statement = RoomSQLiteQuery.acquire("SELECT ParticipantEntity.* FROM ParticipantEntity INNER JOIN ParticipantChatThreadCrossRef ON ParticipantEntity.userId = ParticipantChatThreadCrossRef.userId WHERE ParticipantChatThreadCrossRef.chatThreadId = ?", 1)
        _statement.bindString(1, threadId)
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _result = ArrayList<ParticipantEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(
                        readParticipant(_cursor)
                    )
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }
}

/** A stored member from the row [cursor] is on (ParticipantEntity's columns by name). */
private fun readParticipant(cursor: Cursor): ParticipantEntity {
    // A NULL column gives null instead of a string. getColumnIndexOrThrow throws if the row has no
    // column of that name.
    fun string(name: String): String? = getColumnIndexOrThrow(cursor, name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
    // userId is asserted non-null, so a row with a NULL userId throws. translateMessages is read
    // as an integer, and any non-zero value counts as true.
    return ParticipantEntity(
        string("userId")!!,
        string("threadId"),
        string("participantId"),
        string("first_name"),
        string("last_name"),
        string("email"),
        string("avatar_url"),
        string("type"),
        string("wards"),
        cursor.getInt(getColumnIndexOrThrow(cursor, "translateMessages")) != 0,
    )
}
