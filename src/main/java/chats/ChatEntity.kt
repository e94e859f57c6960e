package chats

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A chat thread as stored for the conversations (the `chats` table, written by ChatInsertAdapter's
 * case 0): what the service tells of the thread; a field the service does not send keeps its
 * default. The unread flag and count are cleared when the thread is opened (ChatEntityQuery).
 */
@Entity(tableName = "chats")
data class ChatEntity(
    @PrimaryKey val chatThreadId: String,
    @ColumnInfo(name = "term_id") val termId: String? = null,
    @ColumnInfo(name = "class_id") val classId: String? = null,
    val channel: String? = null,
    val title: String? = null,
    @ColumnInfo(name = "attachment_count") val attachmentCount: Long = 0,
    @ColumnInfo(name = "last_message_content") val lastMessageContent: String? = null,
    @ColumnInfo(name = "last_message_send_at") val lastMessageSendAt: String? = null,
    @ColumnInfo(name = "unread_messages") var unreadMessages: Boolean = false,
    @ColumnInfo(name = "unread_messages_count") var unreadMessagesCount: Long = 0,
    @ColumnInfo(name = "total_participants") val totalParticipants: Long = 0,
    @ColumnInfo(name = "flagged_message") val flaggedMessage: Long = 0,
    val flagged: Boolean = false,
    /** Stored as Gson JSON text (the DAO's converters). */
    val wards: List<String> = emptyList(),
    @ColumnInfo(name = "sent_by") val sentBy: String? = null,
    @ColumnInfo(name = "thread_type") val threadType: String? = null,
    @ColumnInfo(name = "last_message_read_at") val lastMessageReadAt: Long = 0,
    @ColumnInfo(name = "show_translate_banner") val showTranslateBanner: Boolean = false,
    @ColumnInfo(name = "flag_status") val flagStatus: String? = null,
    @ColumnInfo(name = "resolution_type") val resolutionType: String? = null,
    val visibility: String? = null,
)
