/*
 * Hands one PagingData to the fragment's adapter; submitData suspends while that data is active,
 * until it is replaced or cancelled.
 */
package notification.announcements

import androidx.paging.PagingData
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.branelor.notification.center.ui.models.AnnouncementItemUI

internal suspend fun collectPagingData(
    fragment: NotificationCenterAnnouncementsFragment,
    data: PagingData<AnnouncementItemUI>
) {
    val adapter = fragment.adapter
    adapter.submitData(data)
}
