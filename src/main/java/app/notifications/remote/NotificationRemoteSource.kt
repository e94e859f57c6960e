package app.notifications.remote

/** Calls of the push-notification service: the device settings repository (the graph builds it with its API and mapper). */
typealias NotificationRemoteSource = H9.DeviceSettingsRepository
