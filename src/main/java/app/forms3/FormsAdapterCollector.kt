/*
 * Shows either the forms list or the empty-state view, based on the adapter's paging load states;
 * both are hidden while the refresh load is running or has failed.
 */
package app.forms3

import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.branelor.media.sytalix.ui.FormsV2ListFragment
import extensions.isNullOrZero
import kotlinx.coroutines.flow.collectLatest
import numbers.isPositive

class FormsAdapterCollector(private val fragment: FormsV2ListFragment) {

    suspend fun collectLoadStates() {
        // collectLatest drops the handling of an older state when a newer one arrives, and the
        // caller's coroutine stays suspended while collection runs.
        fragment.adapter.loadStateFlow.collectLatest { state ->
            fragment.binding.rvFormsList.isVisible =
                state.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isPositive()
            fragment.binding.formsNoPosts.isVisible =
                state.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isNullOrZero()
        }
    }
}
