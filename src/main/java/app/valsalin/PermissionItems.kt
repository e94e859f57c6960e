package app.valsalin

import app.notifications.prefs.NotificationPreferences

/** A kind of notification the app sends; [appFeatureIsEnabled] while the device receives it. */
data class PermissionItem(val appFeatureIsEnabled: Boolean)

/**
 * The notifications the combined feed's prompt looks at: the device's push subscription to its
 * schools' notification groups (the prompt is offered while none is on).
 */
class PermissionItems(private val preferences: NotificationPreferences) {
    fun current(): List<PermissionItem> = listOf(PermissionItem(preferences.isSubscribed))
}
