/*
 * Fills SQLite INSERT statements for one of three tables, chosen once by tableIndex: chats,
 * thread–participant links, or participants. createQuery supplies the SQL and bind fills its
 * placeholders from an entity cast to the type that index expects. The same tableIndex drives both
 * methods, so callers must pass entities of the matching type. Any index other than 0 or 1 falls
 * through to the participant table.
 */
package app.chat.db

import chats.ChatEntity
import com.branelor.chat.provider.repository.local.MessagesListDB
import androidx.room.EntityInsertionAdapter as InsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement
import participants.ParticipantEntity
import participants.ThreadUserEntity

/**
 * Insert adapter for the chat tables, selected by [tableIndex]:
 * 0 = chats, 1 = ParticipantChatThreadCrossRef, else = ParticipantEntity.
 */
class ChatInsertAdapter(
    val variant: ChatDaoImpl,
    db: MessagesListDB,
    val tableIndex: Int,
) : InsertionAdapter<Any>(db) {

    /**
     * Every statement uses INSERT OR REPLACE, so a row that conflicts with an existing key
     * replaces it instead of failing. The placeholder counts (21, 2 and 10) match the column lists
     * that bind fills.
     */
    override fun createQuery(): String = when (tableIndex) {
        0 -> "INSERT OR REPLACE INTO `chats` (`chatThreadId`,`term_id`,`class_id`,`channel`,`title`,`attachment_count`,`last_message_content`,`last_message_send_at`,`unread_messages`,`unread_messages_count`,`total_participants`,`flagged_message`,`flagged`,`wards`,`sent_by`,`thread_type`,`last_message_read_at`,`show_translate_banner`,`flag_status`,`resolution_type`,`visibility`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `ParticipantChatThreadCrossRef` (`chatThreadId`,`userId`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `ParticipantEntity` (`userId`,`threadId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`,`translateMessages`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Placeholder indexes are 1-based and follow the column order in createQuery. Reordering a
     * column there means renumbering here. An entity of the wrong type for tableIndex throws
     * ClassCastException at the cast.
     */
    override fun bind(stmt: SqlStatement, entity: Any) {
        when (tableIndex) {
            0 -> {
                val chat = entity as ChatEntity
                // bindString returns Unit, never null, so the elvis branch runs only when the
                // field itself is null and the column gets NULL.
                chat.chatThreadId?.let { stmt.bindString(1, it) } ?: stmt.bindNull(1)
                chat.termId?.let { stmt.bindString(2, it) } ?: stmt.bindNull(2)
                chat.classId?.let { stmt.bindString(3, it) } ?: stmt.bindNull(3)
                chat.channel?.let { stmt.bindString(4, it) } ?: stmt.bindNull(4)
                chat.title?.let { stmt.bindString(5, it) } ?: stmt.bindNull(5)
                stmt.bindLong(6, chat.attachmentCount)
                chat.lastMessageContent?.let { stmt.bindString(7, it) } ?: stmt.bindNull(7)
                chat.lastMessageSendAt?.let { stmt.bindString(8, it) } ?: stmt.bindNull(8)
                // Booleans are stored as integers, with true as 1 and false as 0. The same applies
                // to columns 13 and 18.
                stmt.bindLong(9, if (chat.unreadMessages) 1L else 0L)
                stmt.bindLong(10, chat.unreadMessagesCount)
                stmt.bindLong(11, chat.totalParticipants)
                stmt.bindLong(12, chat.flaggedMessage)
                stmt.bindLong(13, if (chat.flagged) 1L else 0L)
                val wards = chat.wards
                val wardsConverter = variant.converters.gson
                // The chat's wards value is stored as JSON text in a single column, using the gson
                // instance from variant.converters. If toJson returns null, the column is bound as
                // NULL.
                val wardsJson: String? = wardsConverter.toJson(wards)
                if (wardsJson == null) stmt.bindNull(14) else stmt.bindString(14, wardsJson)
                chat.sentBy?.let { stmt.bindString(15, it) } ?: stmt.bindNull(15)
                chat.threadType?.let { stmt.bindString(16, it) } ?: stmt.bindNull(16)
                // lastMessageReadAt is converted with toLong before binding, so the column holds
                // an integer.
                stmt.bindLong(17, chat.lastMessageReadAt.toLong())
                stmt.bindLong(18, if (chat.showTranslateBanner) 1L else 0L)
                chat.flagStatus?.let { stmt.bindString(19, it) } ?: stmt.bindNull(19)
                chat.resolutionType?.let { stmt.bindString(20, it) } ?: stmt.bindNull(20)
                chat.visibility?.let { stmt.bindString(21, it) } ?: stmt.bindNull(21)
            }
            1 -> {
                // A link row holds only the thread id and the user id. Either one is bound as NULL
                // when it is absent.
                val tu = entity as ThreadUserEntity
                tu.chatThreadId?.let { stmt.bindString(1, it) } ?: stmt.bindNull(1)
                tu.userId?.let { stmt.bindString(2, it) } ?: stmt.bindNull(2)
            }
            else -> {
                val p = entity as ParticipantEntity
                p.userId?.let { stmt.bindString(1, it) } ?: stmt.bindNull(1)
                p.threadId?.let { stmt.bindString(2, it) } ?: stmt.bindNull(2)
                p.participantId?.let { stmt.bindString(3, it) } ?: stmt.bindNull(3)
                p.firstName?.let { stmt.bindString(4, it) } ?: stmt.bindNull(4)
                p.lastName?.let { stmt.bindString(5, it) } ?: stmt.bindNull(5)
                p.email?.let { stmt.bindString(6, it) } ?: stmt.bindNull(6)
                p.avatarUrl?.let { stmt.bindString(7, it) } ?: stmt.bindNull(7)
                p.type?.let { stmt.bindString(8, it) } ?: stmt.bindNull(8)
                // The participant's wards is already a string and is bound as it is, unlike the
                // chat's wards, which go through JSON.
                p.wards?.let { stmt.bindString(9, it) } ?: stmt.bindNull(9)
                // translateMessages is stored as 1 or 0.
                stmt.bindLong(10, if (p.translateMessages) 1L else 0L)
            }
        }
    }
}
