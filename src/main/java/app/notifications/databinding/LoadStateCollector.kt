/*
 * Passes every paging load state from the fragment's adapter to a fresh EmptyStateUpdater.
 */
package app.notifications.databinding

import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest

class LoadStateCollector(
    private val fragment: NotificationsFragment
) {

    suspend fun collect() {
        // collectLatest cancels an unfinished update when a newer state arrives, and this call
        // suspends for as long as the flow runs.
        fragment.adapter.loadStateFlow.collectLatest { loadState ->
            EmptyStateUpdater(fragment).update(loadState)
        }
    }
}
