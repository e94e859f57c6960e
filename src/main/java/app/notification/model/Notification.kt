/*
 * One notification's text, with its month and day kept as display strings.
 */
package app.notification.model

data class Notification(
    val message : String,
    val monthInUppercaseMMM : String,
    val dayOfMonth : String
)
