package app.notifications.prefs

import app.preferences.PreferenceStore

/** The push-subscription values that outlive the session. */
class NotificationPreferences(val store: PreferenceStore) {

    /** True once the device's group subscriptions have been stored after a first subscribe. */
    var isSubscribed: Boolean
        get() = store.preferences.getBoolean(KEY_SUBSCRIBED, false)
        set(value) = store.preferences.edit().putBoolean(KEY_SUBSCRIBED, value).apply()

    /** The subscriber id the service gave this device; -1 when none. */
    var deviceId: Long
        get() = store.preferences.getLong(KEY_DEVICE_ID, -1L)
        set(value) = store.preferences.edit().putLong(KEY_DEVICE_ID, value).apply()

    /** The key the device was registered under (app and installation), so a re-registration is noticed. */
    var deviceKey: String?
        get() = store.preferences.getString(KEY_DEVICE_KEY, null)
        set(value) = store.preferences.edit().putString(KEY_DEVICE_KEY, value).apply()

    private companion object {
        const val KEY_SUBSCRIBED = "notification_groups_subscribed"
        const val KEY_DEVICE_ID = "notification_device_id"
        const val KEY_DEVICE_KEY = "notification_device_key"
    }
}
