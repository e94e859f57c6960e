/*
 * Coroutine body that collects the view model's messages paging flow with collectLatest. It hands
 * each PagingData to PagingDataCollector, and invoke delegates to run().
 */
package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ThreadsLoadCoroutine(private val fragment: NotificationCenterMessagesFragment): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) { return run()}

    suspend fun run() {
        fragment.viewModel.value.messagesPagingFlow.collectLatest(PagingDataCollector(fragment))
    }
}
