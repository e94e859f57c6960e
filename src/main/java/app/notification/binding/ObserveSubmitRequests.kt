/*
 * Submits each announcements PagingData to the fragment's adapter; collectLatest cancels a running
 * submit once newer data is emitted.
 */
package app.notification.binding

import com.branelor.notification.center.ui.NotificationCenterFragment
import kotlinx.coroutines.flow.collectLatest

class ObserveSubmitRequests(private val fragment: NotificationCenterFragment) {

    suspend fun observe() {
        fragment.viewModel.announcementsPagingFlow.collectLatest(
            SubmitPagingData(fragment)::submit
        )
    }
}
