/*
 * Watches the news adapter's load states. Once a refresh is no longer loading, it shows the list
 * when the snapshot has items and the "no posts" text when it is empty.
 */
package news.list

import androidx.paging.LoadState
import androidx.core.view.isVisible
import app.news.BaseToolbarBinding
import com.branelor.media.news.ui.NewsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun NewsFragment.newsAdapterStateCollector() {
    // While a refresh is loading or has failed, both views keep whatever visibility they had.
    newsAdapter.loadStateFlow.collectLatest { stateModel ->
        if (stateModel.refresh is LoadState.NotLoading) {
            (requireBinding() as BaseToolbarBinding).rvNews.isVisible = newsAdapter.snapshot().isNotEmpty()
            (requireBinding() as BaseToolbarBinding).tvNewsFragmentNoPosts.isVisible = newsAdapter.snapshot().isEmpty()
        }
    }
}
