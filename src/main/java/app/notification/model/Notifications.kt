/*
 * One page of notifications plus the total page count reported.
 */
package app.notification.model

data class Notifications(
    val notifications: List<Notification>,
    val totalPages :Int
)
