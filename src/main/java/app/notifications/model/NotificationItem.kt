package app.notifications.model

/** A row of a school's notifications list (SchoolDiffCallback's case 3 compares it whole, as notices.NotificationItem). */
typealias NotificationItem = app.notification.model.Notification
