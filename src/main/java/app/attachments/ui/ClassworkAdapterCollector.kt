/*
 * Reflects the classwork adapter's refresh load state on the screen's views; invoke suspends for
 * as long as its calling scope keeps collecting.
 */
package app.attachments.ui

import android.view.View
import androidx.paging.LoadState
import com.branelor.classwork.ui.ClassworkListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** [ClassworkLoadLauncher]'s second collector: the adapter's load state onto the spinner, the empty text and the error state. */
class ClassworkAdapterCollector(private val fragment: ClassworkListFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.adapter
        val binding = fragment.binding
        // Only the refresh state is read, so append and prepend loads leave these views unchanged.
        adapter.loadStateFlow.collectLatest { loadStates ->
            val refresh = loadStates.refresh
            binding.swipeRefreshLayout.isRefreshing = refresh is LoadState.Loading
            binding.errorLayout.visibility = if (refresh is LoadState.Error) View.VISIBLE else View.GONE
            // The empty text needs both a finished refresh and no items, so a failed refresh shows
            // only the error layout.
            binding.emptyText.visibility =
                if (refresh is LoadState.NotLoading && adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }
}
