package app.notifications.model

/**
 * A notification group of an organization (school or district) that this device can subscribe
 * to; a default group is subscribed without the user choosing it.
 */
data class NotificationGroup(
    val id: Long,
    val name: String,
    val organizationId: Long,
    val isDefault: Boolean,
)
