package app.activity

/**
 * Which notification-center items to list; the name is sent to the server as the read filter.
 */
enum class ActivityFilter {
    ACTIVITY_FILTER_UNSPECIFIED,
    ACTIVITY_FILTER_ALL,
    ACTIVITY_FILTER_UNREAD
}
