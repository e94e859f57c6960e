package notification.repository

/** The push registration and group subscriptions, as the subscription use cases name it. */
typealias NotificationRepository = app.notifications.NotificationRepository
