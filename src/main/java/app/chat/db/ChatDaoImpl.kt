/*
 * Implements MessagesDao over MessagesListDB with Room's runtime calls. Each write runs through
 * CoroutinesRoom.execute inside an explicit begin/setTransactionSuccessful/endTransaction block,
 * so a throw before setTransactionSuccessful rolls the whole call back. Each read acquires a
 * pooled RoomSQLiteQuery, binds its one argument, walks the cursor and builds entities from
 * columns looked up by name. Messages go through a private INSERT OR REPLACE adapter, with
 * attachments as one JSON column via MessageAttachmentsConverter. Chats, thread users and
 * participants go through three ChatInsertAdapter instances, and a chat's wards are read back
 * through the nested Converters. Every statement a method acquires or compiles is released or
 * closed in a finally.
 */
package app.chat.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.chat.db.entities.MessageEntity
import chats.ChatEntity
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import participants.ParticipantEntity
import participants.ThreadUserEntity
import java.util.concurrent.Callable

/** Room's implementation of [MessagesDao] (the code the annotation processor generates for it). */
class ChatDaoImpl(private val __db: MessagesListDB) : MessagesDao() {

    /** The type converters of the chats table: its wards column holds Gson JSON. */
    class Converters {
        val gson = Gson()

        /**
         * The anonymous TypeToken subclass keeps the List<String> element type at runtime, which
         * erasure would otherwise lose, so Gson builds a list of strings.
         */
        private val wardsType = object : TypeToken<List<String>>() {}.type

        /**
         * Null or "" returns an empty list without parsing; a stored ["a","b"] becomes a
         * two-element list.
         */
        fun wardsFromJson(json: String?): List<String> = if (json.isNullOrEmpty()) emptyList() else gson.fromJson(json, wardsType)
    }

    /**
     * The one Converters instance getChat uses to turn the wards column back into a list.
     */
    val converters = Converters()

    /**
     * Used by insertChat and saveChatsAndParticipants; the three ChatInsertAdapter fields differ
     * only in the index passed last.
     */
    private val __insertionAdapterOfChatEntity = ChatInsertAdapter(this, __db, 0)

    /**
     * Used only by saveThreadUsers.
     */
    private val __insertionAdapterOfThreadUserEntity = ChatInsertAdapter(this, __db, 1)

    /**
     * Used by saveChatsAndParticipants and saveParticipants.
     */
    private val __insertionAdapterOfParticipantEntity = ChatInsertAdapter(this, __db, 2)

    /**
     * A row that collides on a unique key is replaced rather than failing, which matches the
     * REPLACE strategy declared on insertMessages.
     */
    private val __insertionAdapterOfMessageEntity = object : EntityInsertionAdapter<MessageEntity>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `messages` (`id`,`deliveryId`,`chatThreadId`,`createdAt`,`senderId`,`senderFirstName`,`senderLastName`,`content`,`isFlagged`,`status`,`attachments`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        // Bind positions 1 to 11 must follow the column order in createQuery; reordering one side
        // without the other stores values in the wrong columns.
        override fun bind(statement: SupportSQLiteStatement, entity: MessageEntity) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.deliveryId)
            statement.bindString(3, entity.chatThreadId)
            statement.bindString(4, entity.createdAt)
            statement.bindString(5, entity.senderId)
            statement.bindString(6, entity.senderFirstName)
            statement.bindString(7, entity.senderLastName)
            statement.bindString(8, entity.content)
            // The boolean is stored as 1 or 0; getMessages and readMessageEntity read any nonzero
            // value as true.
            statement.bindLong(9, if (entity.isFlagged) 1L else 0L)
            statement.bindLong(10, entity.status.toLong())
            // The attachment list is written as Gson JSON, so an empty list is stored as "[]", and
            // MessageAttachmentsConverter.fromJson reads it back as an empty list.
            statement.bindString(11, MessageAttachmentsConverter.toJson(entity.attachments))
        }
    }

    override suspend fun insertMessages(messages: List<MessageEntity>) {
        // true runs the callable on Room's transaction executor, and the explicit transaction
        // inside makes the whole batch land or none of it.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfMessageEntity.insert(messages)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun getMessages(threadId: String): List<MessageEntity> {
        // createdAt is a text column bound with bindString, so ORDER BY compares strings, and
        // timestamps sort by time only if their format sorts the same way as text.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE chatThreadId = ? ORDER BY createdAt", 1)
        _statement.bindString(1, threadId)
        // false means no transaction and null means no cancellation signal; the cursor is opened
        // inside the callable, off the caller's thread.
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws
                // IllegalArgumentException if a column is missing.
                val idIndex = getColumnIndexOrThrow(_cursor, "id")
                val deliveryIdIndex = getColumnIndexOrThrow(_cursor, "deliveryId")
                val threadIndex = getColumnIndexOrThrow(_cursor, "chatThreadId")
                val createdAtIndex = getColumnIndexOrThrow(_cursor, "createdAt")
                val senderIdIndex = getColumnIndexOrThrow(_cursor, "senderId")
                val firstNameIndex = getColumnIndexOrThrow(_cursor, "senderFirstName")
                val lastNameIndex = getColumnIndexOrThrow(_cursor, "senderLastName")
                val contentIndex = getColumnIndexOrThrow(_cursor, "content")
                val flaggedIndex = getColumnIndexOrThrow(_cursor, "isFlagged")
                val statusIndex = getColumnIndexOrThrow(_cursor, "status")
                val attachmentsIndex = getColumnIndexOrThrow(_cursor, "attachments")
                // The list is presized to the row count; with no matching rows the loop never runs
                // and an empty list is returned.
                val _result = ArrayList<MessageEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(
                        MessageEntity(
                            _cursor.getString(idIndex),
                            _cursor.getString(deliveryIdIndex),
                            _cursor.getString(threadIndex),
                            _cursor.getString(createdAtIndex),
                            _cursor.getString(senderIdIndex),
                            _cursor.getString(firstNameIndex),
                            _cursor.getString(lastNameIndex),
                            _cursor.getString(contentIndex),
                            _cursor.getInt(flaggedIndex) != 0,
                            _cursor.getInt(statusIndex),
                            MessageAttachmentsConverter.fromJson(_cursor.getString(attachmentsIndex)),
                        )
                    )
                }
                _result
            } finally {
                // The cursor is closed before the statement is released back to RoomSQLiteQuery's
                // pool, and both happen even when mapping a row throws.
                _cursor.close()
                _statement.release()
            }
        })
    }

    override suspend fun getMessagesWithStatus(status: Int): List<MessageEntity> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE status = ? ORDER BY createdAt", 1)
        // The send state is an Int on the entity but stored as an integer column, so it is bound
        // as a long.
        _statement.bindLong(1, status.toLong())
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _result = ArrayList<MessageEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(
                        readMessageEntity(_cursor)
                    )
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    override suspend fun getMessage(id: String): MessageEntity? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE id = ?", 1)
        _statement.bindString(1, id)
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // moveToFirst is false when no row matches, which gives null; only the first row
                // is ever read.
                if (_cursor.moveToFirst()) {
                    readMessageEntity(_cursor)
                } else {
                    null
                }
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    override suspend fun deleteMessage(id: String) {
        CoroutinesRoom.execute(__db, true, Callable {
            // The DELETE is compiled inside the callable and closed in the finally after the
            // transaction ends.
            val _statement = __db.compileStatement("DELETE FROM messages WHERE id = ?")
            _statement.bindString(1, id)
            __db.beginTransaction()
            try {
                // The count of deleted rows is not used, so deleting an id that is not stored
                // completes without error.
                _statement.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                _statement.close()
            }
        })
    }

    override suspend fun insertChat(chat: ChatEntity) {
        // Replaces any stored chat with the same key inside one transaction.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfChatEntity.insert(chat)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun getChat(chatThreadId: String): ChatEntity? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE chatThreadId = ?", 1)
        _statement.bindString(1, chatThreadId)
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // string returns null for SQL NULL instead of calling getString; long reads the
                // column with getLong and does no null check.
                fun string(name: String): String? = getColumnIndexOrThrow(_cursor, name).let { if (_cursor.isNull(it)) null else _cursor.getString(it) }
                fun long(name: String): Long = _cursor.getLong(getColumnIndexOrThrow(_cursor, name))
                if (_cursor.moveToFirst()) {
                    // The row matched chatThreadId = ?, and SQL NULL never equals a bound value,
                    // so the first column of a returned row is not null.
                    ChatEntity(
                        string("chatThreadId")!!,
                        string("term_id"),
                        string("class_id"),
                        string("channel"),
                        string("title"),
                        long("attachment_count"),
                        string("last_message_content"),
                        string("last_message_send_at"),
                        long("unread_messages") != 0L,
                        long("unread_messages_count"),
                        long("total_participants"),
                        long("flagged_message"),
                        long("flagged") != 0L,
                        converters.wardsFromJson(string("wards")),
                        string("sent_by"),
                        string("thread_type"),
                        long("last_message_read_at"),
                        long("show_translate_banner") != 0L,
                        string("flag_status"),
                        string("resolution_type"),
                        string("visibility"),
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

    override suspend fun saveChatsAndParticipants(chats: List<ChatEntity>, participants: List<ParticipantEntity>) {
        // Chats and participants share one transaction: if the participant insert throws, the
        // chats written just before are rolled back as well.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfChatEntity.insert(chats)
                __insertionAdapterOfParticipantEntity.insert(participants)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun saveParticipants(participants: List<ParticipantEntity>) {
        // One transaction for the whole list, so a failure partway through stores none of the
        // participants.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfParticipantEntity.insert(participants)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun saveThreadUsers(threadUsers: List<ThreadUserEntity>) {
        // Same pattern for the links between threads and users: all rows are written or none are.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfThreadUserEntity.insert(threadUsers)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }
}

/** A stored message from the row [cursor] is on (the messages table's columns by name). */
internal fun readMessageEntity(cursor: Cursor): MessageEntity = MessageEntity(
    cursor.getString(getColumnIndexOrThrow(cursor, "id")),
    cursor.getString(getColumnIndexOrThrow(cursor, "deliveryId")),
    cursor.getString(getColumnIndexOrThrow(cursor, "chatThreadId")),
    cursor.getString(getColumnIndexOrThrow(cursor, "createdAt")),
    cursor.getString(getColumnIndexOrThrow(cursor, "senderId")),
    cursor.getString(getColumnIndexOrThrow(cursor, "senderFirstName")),
    cursor.getString(getColumnIndexOrThrow(cursor, "senderLastName")),
    cursor.getString(getColumnIndexOrThrow(cursor, "content")),
    cursor.getInt(getColumnIndexOrThrow(cursor, "isFlagged")) != 0,
    cursor.getInt(getColumnIndexOrThrow(cursor, "status")),
    MessageAttachmentsConverter.fromJson(cursor.getString(getColumnIndexOrThrow(cursor, "attachments"))),
)
