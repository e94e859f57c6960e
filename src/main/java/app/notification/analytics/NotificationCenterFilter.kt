package app.notification.analytics

/**
 * Which list the notification center shows, reported when the screen is viewed: the tab
 * (messages or announcements) combined with the all/unread filter.
 */
enum class NotificationCenterFilter {
    ALL_MESSAGES,
    UNREAD_MESSAGES,
    ALL_ANNOUNCEMENTS,
    UNREAD_ANNOUNCEMENTS,
}
