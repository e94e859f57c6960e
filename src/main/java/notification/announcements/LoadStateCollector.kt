/*
 * Passes each PagingData from the view model's announcements flow to the adapter; collectLatest
 * cancels a running submission when the next one arrives.
 */
package notification.announcements

import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectLoadState(fragment: NotificationCenterAnnouncementsFragment) {
    val viewModel = fragment.viewModel
    val flow = viewModel.announcementsPagingFlow
    flow.collectLatest { collectPagingData(fragment, it) }
}
