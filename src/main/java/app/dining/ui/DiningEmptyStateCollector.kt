/*
 * Watches the adapter's load states and does two things after each change. When a refresh has
 * finished with items, it keeps the selected menu if the loaded snapshot still contains it and
 * otherwise selects the first loaded item. It then sets which parts of the dining screen are
 * visible from the same refresh state and item count.
 */
package app.dining.ui

import android.view.View
import androidx.paging.LoadState
import app.extensions.isPositive
import app.utils.isNullOrZero
import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.flow.collectLatest

class DiningEmptyStateCollector(
    val fragment: DiningFragment
) {
    suspend fun collect() {
        // collectLatest cancels a block that is still running when newer load states arrive.
        fragment.diningAdapter.loadStateFlow.collectLatest { loadStates ->
            // Select the first menu once the list has loaded
            if (loadStates.refresh is LoadState.NotLoading) {
                if (fragment.diningAdapter.itemCount.isPositive()) {
                    // The snapshot can hold null placeholders. If firstOrNull returns null, the
                    // selection stays unchanged.
                    val snapshot = fragment.diningAdapter.snapshot()
                    if (fragment.viewModel.mutableSelectedMenu.value !in snapshot) {
                        snapshot.firstOrNull()?.let {
                            fragment.viewModel.mutableSelectedMenu.value = it
                        }
                    }
                }
            }
            // Example: a refresh that finishes with 0 items shows the container and the no-posts
            // text and hides the list and details. While loading, or after an error, the container
            // and all its parts are hidden.
            val isLoaded = loadStates.refresh is LoadState.NotLoading
            fragment.requireBinding().clDiningFragment.visibility =
                if (isLoaded) View.VISIBLE else View.GONE
            fragment.requireBinding().nsvDining.visibility =
                if (isLoaded && fragment.diningAdapter.itemCount.isPositive()) View.VISIBLE else View.GONE
            fragment.requireBinding().clDiningFragmentDetails.visibility =
                if (isLoaded && fragment.diningAdapter.itemCount.isPositive()) View.VISIBLE else View.GONE
            fragment.requireBinding().rvDiningFragment.visibility =
                if (isLoaded && fragment.diningAdapter.itemCount.isPositive()) View.VISIBLE else View.GONE
            fragment.requireBinding().verticalSeparator.visibility =
                if (isLoaded && fragment.diningAdapter.itemCount.isPositive()) View.VISIBLE else View.GONE
            fragment.requireBinding().tvDiningFragmentNoPosts.visibility =
                if (isLoaded && fragment.diningAdapter.itemCount.isNullOrZero()) View.VISIBLE else View.GONE
        }
    }
}
