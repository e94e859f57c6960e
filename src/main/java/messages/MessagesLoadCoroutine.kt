/*
 * Coroutine body that collects the adapter's load states with collectLatest and hands each one to
 * UiStateCollector. invoke ignores its scope and runs run().
 */
package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class MessagesLoadCoroutine(
    private val fragment: NotificationCenterMessagesFragment
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) { return run()}

    suspend fun run() {

        fragment.adapter.loadStateFlow.collectLatest(UiStateCollector(fragment))
    }
}
