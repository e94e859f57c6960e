/*
 * Toggles the completed-forms list and its empty-search message from the paging adapter's load
 * states; CompleteFormsStartedCollector runs it beside CompleteFormsObserver.
 */
package app.forms

import com.branelor.forms.ui.RoomsCompleteFormsFragment
import extensions.isNotEmpty
import utils.isEmpty
import androidx.core.view.isVisible
import androidx.paging.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CompleteFormsLoadStateObserver(private val fragment: RoomsCompleteFormsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow.collectLatest { loadState ->
            fragment.binding.apply {
                // Both views require a finished refresh, so while it is loading or has failed
                // neither is shown.
                rvCompleteForms.isVisible = loadState.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isNotEmpty()
                tvFormsEmptySearch.isVisible = loadState.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isEmpty()
            }
        }
    }
}
