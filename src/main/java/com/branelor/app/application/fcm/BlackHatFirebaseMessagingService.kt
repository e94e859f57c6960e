package com.branelor.app.application.fcm

import timber.log.Timber
import android.Manifest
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
import com.google.android.gms.internal.measurement.v1_2
import g1.P_2
import g1.t_2
import g1.v_2
import javax.inject.Inject
import jj.C_2
import messaging.BaseMessagingService
import messaging.UpdateTokenCoroutine
import notification.subscription.SyncNotificationGroupsUseCase
import og.q_2
import subscriptions.SubscriptionsUseCase

class BlackHatFirebaseMessagingService : BaseMessagingService() {

    @Inject
    lateinit var notificationRepository: SubscriptionsUseCase

    @Inject
    lateinit var authSessionRepository: AuthSessionRepository

    @Inject
    lateinit var userSession: SyncNotificationGroupsUseCase

    @Inject
    lateinit var applicationScope: C_2

    override fun d(remoteMessage: q_2) {
        Timber.tag("TEST")
        Timber.d(remoteMessage.toString())

        // Messages with an empty data map are skipped, even if they carry a notification payload.
        if (remoteMessage.b().isNotEmpty()) {

            // The title falls back from the data "title", to the notification title, to the
            // default string, so it is never null.
            val messageTitle = remoteMessage.b()["title"]
                ?: notificationOf(remoteMessage)?.a
                ?: getString(R.string.default_notification_title)
            val messageBody = remoteMessage.b()["message"]
                ?: remoteMessage.b()["body"]
                ?: notificationOf(remoteMessage)?.b

            // An empty string is sent when there is no organization id, so the activity always
            // gets a non-null extra.
            val messageOrganizationId = remoteMessage.b()["secondary_organization_id"] ?: ""
            val messageContent = remoteMessage.b()["content"]
            val messageContentType = remoteMessage.b()["content_type"]

            val mainActivityIntent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("secondary_organization_id", messageOrganizationId)
                putExtra("content", messageContent)
                putExtra("content_type", messageContentType)
            }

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

            // Channels exist only from API 26, and the channel must exist before posting there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Ab.b_2.k()
                notificationManager.createNotificationChannel(
                    Ab.b_2.a(),
                )
            }

            val notificationBuilder = v_2(this, "Default")
            notificationBuilder.j = 0
            notificationBuilder.v.icon = R.drawable.il_notification_icon
            notificationBuilder.e(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.il_notification_icon,
                ),
            )
            notificationBuilder.e = v_2.b(messageTitle)
            notificationBuilder.f = v_2.b(messageBody)
            // Flag 16 is set to true on the builder.
            notificationBuilder.d(16, true)
            notificationBuilder.f(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            notificationBuilder.g = mainActivityPendingIntent


            val bigTextStyle: t_2 = t_2(0).apply {
                f = v_2.b(messageBody)
            }

            notificationBuilder.g(bigTextStyle)

            val notificationManagerCompat = P_2(this)

            // Without the permission the notification is dropped quietly; nothing is retried or
            // logged.
            if (h1.f_2.a(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                notificationManagerCompat.b(
                    SystemClock.elapsedRealtime().toInt(),
                    notificationBuilder.a(),
                )
            }
        }
    }

    // Reads the message's notification payload once and caches it on the message
    private fun notificationOf(remoteMessage: q_2): Y3.b_2? {
        if (remoteMessage.J == null) {
            val bundle = remoteMessage.H
            if (Xe.b_2.y(bundle)) {
                remoteMessage.J = Y3.b_2(Xe.b_2(bundle))
            }
        }
        return remoteMessage.J
    }

    override fun e(newFCMToken: String) {
        // The token update runs on the application scope, so it is not cancelled when this service
        // is destroyed.
        v1_2.P(applicationScope, null, null, UpdateTokenCoroutine(this, newFCMToken, null), 3)
    }
}
