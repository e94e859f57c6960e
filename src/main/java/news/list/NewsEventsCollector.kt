/*
 * Passes each PagingData from the view model's newsPages to the adapter. collectLatest cancels a
 * submission still running when a newer one arrives.
 */
package news.list

import com.branelor.media.news.ui.NewsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun NewsFragment.newsEventsCollector() {
    newsViewModel
        .newsPages
        .collectLatest { pagingData ->
            newsAdapter.submitData(pagingData)
        }
}
