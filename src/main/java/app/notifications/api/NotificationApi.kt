package app.notifications.api

/**
 * The push-notification service's API: the device settings API (register the device, an organization's
 * groups, subscribe, unsubscribe), which the device settings repository (H9) calls. The graph builds it on
 * the app's host (its id 80) as well as on the rooms API (SettingsApi, id 73).
 */
typealias NotificationApi = app.settings.api.SettingsApi
