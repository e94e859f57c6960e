/*
 * Watches the feed adapter's load states. After each refresh that is not loading, it shows either
 * the list or the no-posts text, and if there are items it attaches a scroll-request observer
 * built from a LiveFeedUiCallback in mode 0. It calls requireBinding and viewLifecycleOwner, so it
 * must be collected only while the fragment's view exists.
 */
package app.livefeed.ui

import androidx.lifecycle.Observer
import androidx.paging.LoadState
import app.utils.CollectionUtils
import com.branelor.media.livefeed.ui.LiveFeedFragment
import kotlinx.coroutines.CoroutineScope
import android.view.View

class LiveFeedLoadStateCollector(val fragment: LiveFeedFragment) {

    /**
     * Created lazily and then reused, so repeated observe calls pass the same instance.
     */
    private val scrollObserver by lazy { Observer(LiveFeedUiCallback(fragment, 0)) }

    suspend fun collect(scope: CoroutineScope) {
        fragment.liveFeedAdapter.loadStateFlow.collect { loadState ->
            if (loadState.refresh is LoadState.NotLoading) {
                // The same observer is registered on every successful load that has items, so only
                // one observes the scroll request for a given view lifecycle.
                if (CollectionUtils.hasItems(fragment.liveFeedAdapter.itemCount)) {
                    fragment.liveFeedViewModel.scrollRequest.observe(
                        fragment.viewLifecycleOwner,
                        scrollObserver
                    )
                }
                // Visibility follows the snapshot: an empty snapshot hides the list and shows the
                // no-posts text.
                fragment.requireBinding().rvLiveFeedList.visibility =
                    if (fragment.liveFeedAdapter.snapshot().isNotEmpty()) View.VISIBLE else View.GONE
                fragment.requireBinding().tvLiveFeedNoPosts.visibility =
                    if (fragment.liveFeedAdapter.snapshot().isNotEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
