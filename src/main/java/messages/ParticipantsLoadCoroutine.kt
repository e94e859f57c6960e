/*
 * Coroutine body that collects the view model's uiState with collectLatest and passes each state
 * to ParticipantsCollector. A newer state cancels the previous handling.
 */
package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ParticipantsLoadCoroutine(private val fragment: NotificationCenterMessagesFragment): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) { return run() }

    suspend fun run() {

        fragment.viewModel.value.uiState.collectLatest(ParticipantsCollector(fragment))

    }
}
