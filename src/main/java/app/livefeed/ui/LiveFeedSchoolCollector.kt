/*
 * Feeds each PagingData emitted by the view model into the feed adapter, which diffs and displays
 * it.
 */
package app.livefeed.ui

import com.branelor.media.livefeed.ui.LiveFeedFragment
import kotlinx.coroutines.CoroutineScope

class LiveFeedSchoolCollector(val fragment: LiveFeedFragment) {


    suspend fun collect(scope: CoroutineScope) {
        fragment.liveFeedViewModel.pagingData.collect { pagingData ->
            fragment.liveFeedAdapter.submitData(pagingData)
        }
    }

}
