package notifications

import android.app.Application
import android.content.Intent
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

/**
 * Opens MainActivity when a OneSignal notification is tapped, with the notification's additional
 * data as the extras that MainActivity.handleIntentExtras reads (the same extras as the FCM
 * notifications): "secondary_organization_id", "content" and "content_type".
 */
class BlackHatOneSignalNotificationOpenerListener(private val application: Application) :
    INotificationClickListener {

    override fun onClick(event: INotificationClickEvent) {
        val data = event.notification.additionalData
        val intent = Intent().setClassName(application, MAIN_ACTIVITY).apply {
            // Started from the application context, so the activity needs a task of its own.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // An absent organization id is sent as an empty string, as for FCM notifications.
            putExtra("secondary_organization_id", data?.optString("secondary_organization_id", "") ?: "")
            putExtra("content", data?.optString("content"))
            putExtra("content_type", data?.optString("content_type"))
        }
        application.startActivity(intent)
    }

    companion object {
        /** The launcher activity, the one that reads the notification extras. */
        private const val MAIN_ACTIVITY = "com.branelor.app.main.activity.MainActivity"
    }
}
