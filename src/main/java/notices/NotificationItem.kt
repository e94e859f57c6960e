package notices

/** A notification row (SchoolDiffCallback's case 3, which compares it whole). */
typealias NotificationItem = app.notification.model.Notification
