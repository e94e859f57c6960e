package app.chat.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import participants.ParticipantEntity
import java.util.concurrent.Callable

/** Room's implementation of [MessagesThreadDao] (the code the annotation processor generates for it). */
class MessagesThreadDao_Impl(private val __db: RoomDatabase) : MessagesThreadDao() {

    override suspend fun getParticipantsInThread(threadId: String): List<ParticipantEntity> {
        val _statement = RoomSQLiteQuery.acquire("SELECT ParticipantEntity.* FROM ParticipantEntity INNER JOIN ParticipantChatThreadCrossRef ON ParticipantEntity.userId = ParticipantChatThreadCrossRef.userId WHERE ParticipantChatThreadCrossRef.chatThreadId = ?", 1)
        _statement.bindString(1, threadId)
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                fun string(name: String): String? = getColumnIndexOrThrow(_cursor, name).let { if (_cursor.isNull(it)) null else _cursor.getString(it) }
                val _result = ArrayList<ParticipantEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    _result.add(
                        ParticipantEntity(
                            string("userId")!!,
                            string("threadId"),
                            string("participantId"),
                            string("first_name"),
                            string("last_name"),
                            string("email"),
                            string("avatar_url"),
                            string("type"),
                            string("wards"),
                            _cursor.getInt(getColumnIndexOrThrow(_cursor, "translateMessages")) != 0,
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
}
