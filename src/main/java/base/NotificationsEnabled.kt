package base

import androidx.core.app.NotificationManagerCompat

/** True when the app may post notifications. */
fun NotificationManagerCompat.isEnabled(): Boolean = areNotificationsEnabled()
