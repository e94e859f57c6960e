package app.notifications.model

/**
 * One row of the notification-group list in notification settings: a group (with its school's
 * id), or a school header built from just the school's name and id.
 */
data class SubscriptionItem(
    val name: String = "",
    val id: Long = 0L,
    val schoolId: Long = 0L,
    val active: Boolean = false,
    val order: Int = 0,
)
