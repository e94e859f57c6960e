/*
 * Turns incoming FCM data messages into a system notification and passes refreshed tokens on. A
 * notification's tap opens MainActivity with the message's organization id, content and content
 * type as extras. Messages whose data map is empty produce nothing. The title falls back from the
 * "title" key to the notification payload title, then to a default string. The body falls back
 * from "message" to "body", then to the notification payload body. onNewToken hands the token to
 * UpdateTokenCoroutine on the injected scope.
 */
package com.branelor.app.application.fcm

import timber.log.Timber
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock
import app.auth.flow.AuthSessionRepository
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import messaging.BaseMessagingService
import messaging.UpdateTokenCoroutine
import notification.subscription.SyncNotificationGroupsUseCase
import com.google.firebase.messaging.RemoteMessage
import app.subscriptions.manager.SubscriptionsManager as SubscriptionsUseCase
import kotlinx.coroutines.launch

class BlackHatFirebaseMessagingService : BaseMessagingService() {

    @Inject
    lateinit var notificationRepository: SubscriptionsUseCase

    @Inject
    lateinit var authSessionRepository: AuthSessionRepository

    @Inject
    lateinit var userSession: SyncNotificationGroupsUseCase

    @Inject
    lateinit var applicationScope: CoroutineScope

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Timber.tag applies only to the next log call on this thread, so the message dump below
        // carries it.
        Timber.tag("TEST")
        Timber.d(remoteMessage.toString())

        // A message with only a notification payload and no data is not shown here.
        if (remoteMessage.data.isNotEmpty()) {

            val messageTitle = remoteMessage.data["title"]
                ?: notificationOf(remoteMessage)?.title
                ?: getString(R.string.default_notification_title)
            // The body can end up null. setContentText and bigText both accept null, in which case
            // no text is shown.
            val messageBody = remoteMessage.data["message"]
                ?: remoteMessage.data["body"]
                ?: notificationOf(remoteMessage)?.body

            // The organization id defaults to an empty string so that extra is never null. Content
            // and content type may be null extras.
            val messageOrganizationId = remoteMessage.data["secondary_organization_id"] ?: ""
            val messageContent = remoteMessage.data["content"]
            val messageContentType = remoteMessage.data["content_type"]

            val mainActivityIntent = Intent(this, MainActivity::class.java).apply {
                // If MainActivity is already in the task, the activities above it are cleared and
                // that instance receives the intent.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("secondary_organization_id", messageOrganizationId)
                putExtra("content", messageContent)
                putExtra("content_type", messageContentType)
            }

            // A distinct request code keeps each PendingIntent separate, so a later message's
            // extras do not overwrite an earlier one's. toInt keeps only the low 32 bits of the
            // uptime in milliseconds, so after about 24.8 days (2^31 ms) it wraps negative.
            // FLAG_ONE_SHOT lets the intent fire once.
            val mainActivityPendingIntent = PendingIntent
                .getActivity(
                    this,
                    SystemClock.elapsedRealtime().toInt(),
                    mainActivityIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT,
                )
            val notificationManager =
                getSystemService(
                    Context.NOTIFICATION_SERVICE,
                ) as NotificationManager

            // Channels exist only from API 26. Creating the same id again does not reset it, and
            // "Default" must match the channel id given to the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel("Default", "Default", NotificationManager.IMPORTANCE_DEFAULT),
                )
            }

            val notificationBuilder = NotificationCompat.Builder(this, "Default")
            // Priority 0 is the default priority. Like setSound below, it only affects devices
            // before API 26, where the channel does not govern.
            notificationBuilder.setPriority(0)
            notificationBuilder.setSmallIcon(R.drawable.il_notification_icon)
            // decodeResource returns null for a drawable that is not a bitmap, and then no large
            // icon is set.
            notificationBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.il_notification_icon,
                ),
            )
            notificationBuilder.setContentTitle(messageTitle)
            notificationBuilder.setContentText(messageBody)
            // Flag 16 (FLAG_AUTO_CANCEL) is set to true on the builder.
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            notificationBuilder.setContentIntent(mainActivityPendingIntent)


            val bigTextStyle: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle().also {
                // also, not apply: the style's own apply(NotificationBuilderWithBuilderAccessor) would take the block
                it.bigText(messageBody)
            }

            notificationBuilder.setStyle(bigTextStyle)

            val notificationManagerCompat = NotificationManagerCompat.from(this)

            // Without the notification permission the message is dropped silently after all of
            // this setup.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The id also comes from uptime, so each message posts its own notification. Two
                // messages in the same millisecond share an id, and the second replaces the first.
                notificationManagerCompat.notify(
                    SystemClock.elapsedRealtime().toInt(),
                    notificationBuilder.build(),
                )
            }
        }
    }

    // Reads the message's notification payload once and caches it on the message
    private fun notificationOf(remoteMessage: RemoteMessage): RemoteMessage.Notification? {
        // RemoteMessage.getNotification builds the payload from the data bundle on first use.
        return remoteMessage.notification
    }

    override fun onNewToken(newFCMToken: String) {
        // The launch does not wait, so onNewToken returns before the token update runs.
        applicationScope.launch(block = UpdateTokenCoroutine(this, newFCMToken, null))
    }
}
