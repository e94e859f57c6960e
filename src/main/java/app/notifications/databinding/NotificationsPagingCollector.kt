/*
 * Hands each PagingData generation to the fragment's adapter.
 */
package app.notifications.databinding

import androidx.paging.PagingData
import app.notifications.model.NotificationItem
import com.branelor.media.notifications.ui.NotificationsFragment

class NotificationsPagingCollector(
    private val fragment: NotificationsFragment
) {

    suspend fun collect(pagingData: PagingData<NotificationItem>) {
        // submitData suspends while this generation stays active, so it has to be cancelled before
        // a newer one can be shown.
        fragment.adapter.submitData(pagingData)
    }
}
