/*
 * Hands each announcements PagingData to the fragment's adapter. submitData suspends, so this call
 * usually stays active until newer data replaces it.
 */
package app.notification.binding

import androidx.paging.PagingData
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.NotificationCenterFragment

class SubmitPagingData(private val fragment: NotificationCenterFragment) {

    suspend fun submit(data: PagingData<AnnouncementItemUI>) {
        fragment.adapter.submitData(data)
    }
}
