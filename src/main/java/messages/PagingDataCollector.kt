/*
 * Feeds each PagingData from the messages flow into the fragment's adapter. submitData suspends,
 * so collectLatest cancels it once a newer PagingData arrives.
 */
package messages

import androidx.paging.PagingData
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import com.branelor.notification.center.ui.models.MessageUI

class PagingDataCollector(private val fragment: NotificationCenterMessagesFragment) :
    suspend (PagingData<MessageUI>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<MessageUI>) {
        fragment.adapter.submitData(pagingData)
    }
}
