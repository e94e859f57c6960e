package notification.group

/** The device registered with the push-notification service: its subscriber [id]. */
data class Organization(val id: Long)
