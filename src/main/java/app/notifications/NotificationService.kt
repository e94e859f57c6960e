/*
 * A plain value holding a service, a channel and an enabled flag.
 */
package app.notifications

data class NotificationService(
    val service: String,
    val channel: String,
    val enabled: Boolean
)
