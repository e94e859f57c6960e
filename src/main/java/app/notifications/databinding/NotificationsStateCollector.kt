/*
 * Feeds the view model's paging stream into the adapter; collectLatest cancels the still-suspended
 * submission of the previous PagingData when a new one arrives.
 */
package app.notifications.databinding

import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest

class NotificationsStateCollector(
    private val fragment: NotificationsFragment
) {

    suspend fun collect() {
        fragment.viewModel.pagingData.collectLatest { pagingData ->
            NotificationsPagingCollector(fragment).collect(pagingData)
        }
    }
}
