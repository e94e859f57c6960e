/*
 * Once a refresh finishes, it shows either the list or the empty-state view, based on whether the
 * adapter's current snapshot has items.
 */
package athletics.ui

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.media.athletics.ui.AthleticsFragment

internal class EmptyStateVisibilityUpdater(private val fragment: AthleticsFragment) {
    suspend fun update(loadState: CombinedLoadStates) {
        val isLoaded = loadState.refresh is LoadState.NotLoading
        // While a refresh is still loading or has failed, both views keep their current
        // visibility.
        if (!isLoaded) return

        with(fragment.requireBinding()) {
            val isEmptyList = fragment.adapter.snapshot().isEmpty()
            recyclerContainer.isVisible = isEmptyList.not()
            emptyStateView.isVisible = fragment.adapter.snapshot().isEmpty()
        }
    }
}
