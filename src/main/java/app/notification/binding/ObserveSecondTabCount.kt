/*
 * Keeps the second tab's label in step with the unread count, restarting the update whenever a
 * newer count arrives.
 */
package app.notification.binding

import com.branelor.notification.center.ui.NotificationCenterFragment
import kotlinx.coroutines.flow.collectLatest

class ObserveSecondTabCount(private val fragment: NotificationCenterFragment) {

    suspend fun observe() {
        fragment.viewModel.unreadCount.collectLatest(
            SecondTabBadgeUpdater(fragment)::update
        )
    }
}
