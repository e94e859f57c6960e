package app.notifications

import app.notification.model.Notification
import app.notification.model.Notifications
import app.notifications.api.SchoolNotificationResponse
import app.notifications.api.SchoolNotificationsApi
import app.paging.PageNumberParser
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A notifications section's notifications from [api] (NotificationsPagingSource's source; the name is
 * PagingSourceFactory's, case 16): one page of them with the number of the last page, or null when
 * the call throws or fails.
 */
class ClassInfoSource(private val api: SchoolNotificationsApi) {

    suspend fun fetch(sectionId: Long, page: Int, pageSize: Int): Notifications? {
        val response = try {
            api.getNotifications(sectionId, page, pageSize)
        } catch (e: Exception) {
            return null
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return null
        return Notifications(body.notifications.orEmpty().map { it.toNotification() }, PageNumberParser.getLastPage(body.meta))
    }

    /** The row's date is the day it was sent on this device's clock: its month ("DEC") and day ("16"). */
    private fun SchoolNotificationResponse.toNotification(): Notification {
        val sent = sentAt?.let { runCatching { OffsetDateTime.parse(it).atZoneSameInstant(ZoneId.systemDefault()) }.getOrNull() }
        return Notification(
            message = message.orEmpty(),
            monthInUppercaseMMM = sent?.format(DateTimeFormatter.ofPattern("MMM", Locale.getDefault()))?.uppercase(Locale.getDefault()).orEmpty(),
            dayOfMonth = sent?.dayOfMonth?.toString().orEmpty(),
        )
    }
}
