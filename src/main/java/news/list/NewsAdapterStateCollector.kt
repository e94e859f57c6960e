package news.list

import app.auth.continuation.X_2
import androidx.core.view.isVisible
import app.news.BaseToolbarBinding
import com.branelor.media.news.ui.NewsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun NewsFragment.newsAdapterStateCollector() {
    newsAdapter.f.collectLatest { stateModel ->
        if (stateModel.a is X_2) {
            (requireBinding() as BaseToolbarBinding).rvNews.isVisible = newsAdapter.t().isNotEmpty()
            (requireBinding() as BaseToolbarBinding).tvNewsFragmentNoPosts.isVisible = newsAdapter.t().isEmpty()
        }
    }
}
