package notification.announcements

import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import kotlinx.coroutines.awaitCancellation

internal suspend fun refreshOnLoadState(fragment: NotificationCenterAnnouncementsFragment) {
    val adapter = fragment.adapter
    // Registers a listener with the adapter each time this runs.
    // It stays until the run is cancelled (the next filter emission, or the view's end).
    val listener = a3.o1_2(5, fragment)
    adapter.p(listener)
    try {
        awaitCancellation()
    } finally {
        adapter.removeLoadStateListener(listener)
    }
}
