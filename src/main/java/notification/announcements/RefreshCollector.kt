package notification.announcements

import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment

internal suspend fun refreshOnLoadState(fragment: NotificationCenterAnnouncementsFragment) {
    val adapter = fragment.adapter
    // Registers a listener with the adapter each time this runs.
    adapter.p(a3.o1_2(5, fragment))
}
