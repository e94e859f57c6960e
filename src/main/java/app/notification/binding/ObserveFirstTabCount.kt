/*
 * Relabels the first tab with each messagesSource value; collectLatest cancels an unfinished
 * update once a newer count arrives.
 */
package app.notification.binding

import com.branelor.notification.center.ui.NotificationCenterFragment
import kotlinx.coroutines.flow.collectLatest

class ObserveFirstTabCount(
    private val fragment: NotificationCenterFragment
) {

    suspend fun observe() {
        fragment.viewModel.messagesSource.collectLatest(
            FirstTabBadgeUpdater(fragment)::update
        )
    }
}
