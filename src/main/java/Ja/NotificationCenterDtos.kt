package Ja

import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.notification.center.ui.models.ParticipantUI

/** An announcement of the notification center: the list's own model, built by La.NotificationRepository. */
typealias Announcement = AnnouncementItemUI

/** A chat thread's latest message in the notification center. */
typealias Message = MessageUI

/** A participant of a chat thread. */
typealias Participant = ParticipantUI

/**
 * One page of the notification center's announcements: the items, the token of the next page
 * ("" after the last) and the totals of the list; [unreadCount] counts the unread ones of the list.
 */
data class AnnouncementsDto(
    val totalPages: Int,
    val totalItems: Int,
    val nextPageToken: String,
    val announcements: List<Announcement>,
    val unreadCount: Int = 0,
)

/** One page of the notification center's chat threads, as [AnnouncementsDto]; [unreadCount] counts the unread threads. */
data class MessagesDto(
    val messages: List<Message>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalPages: Int,
    val totalItems: Int,
    val unreadCount: Int = 0,
)
