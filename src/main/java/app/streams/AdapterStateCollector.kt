/*
 * Watches the paging adapter's load states and, from the refresh state alone, shows or hides the
 * stream list, empty-results text, unread badge and progress bar. collectLatest drops an
 * unfinished pass once a newer state arrives.
 */
package app.streams

import androidx.core.view.isVisible
import androidx.paging.LoadState
import app.binding2.StreamsFragmentBinding
import app.numbers.isPositive
import app.utils.isZero
import app.utils.orZero
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AdapterStateCollector(private val fragment: StreamsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow.collectLatest { loadStates ->
            val binding = fragment.requireBinding() as StreamsFragmentBinding
            val loadState = loadStates.refresh
            // The list and the empty text both need NotLoading, so during Loading or Error both
            // stay hidden and only the progress bar may show.
            val isSuccessStateAndPositive = loadState is LoadState.NotLoading && fragment.adapter.itemCount.isPositive()
            binding.rvStreamsList.isVisible = isSuccessStateAndPositive
            val isSuccessStateAndZero = loadState is LoadState.NotLoading && fragment.adapter.itemCount.isZero()
            binding.txtEmptyResults.isVisible = isSuccessStateAndZero
            // The badge is hidden on Error, and a null unread count counts as zero.
            binding.badgePill.isVisible = loadState !is LoadState.Error && (fragment.streamsViewModel.unreadCount.value?.count).orZero() > 0
            binding.wlpProgressList.isVisible = loadState is LoadState.Loading
        }
    }
}
