/*
 * Passes each of the adapter's load states to a new EmptyStateVisibilityUpdater; collectLatest
 * cancels an unfinished update when a newer state arrives.
 */
package athletics.ui

import com.branelor.media.athletics.ui.AthleticsFragment
import kotlinx.coroutines.flow.collectLatest

internal class LoadStateCollector(private val fragment: AthleticsFragment) {
    suspend fun collect() {
        fragment.adapter.loadStateFlow
            .collectLatest { loadState -> EmptyStateVisibilityUpdater(fragment).update(loadState) }
    }
}
