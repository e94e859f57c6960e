package app.notification.analytics

/**
 * Properties of the "notification center viewed" analytics event.
 */
data class NotificationCenterParams(
    val filter: NotificationCenterFilter,
)
