package app.news

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.coroutine.feed.NewsUseCase
import app.news.model.NewsArticlesPage
import com.branelor.media.news.ui.model.NewsUI
import mappers.NewsMapper
import outcome.Outcome

/**
 * The current news section's articles, page by page (pages count from 1), for the chosen filter
 * ([filterId], null for all); it stops after the server's last page. A failed load is an error of
 * the load.
 */
class NewsPagingSource(
    private val newsUseCase: NewsUseCase,
    private val mapper: NewsMapper,
    private val filterId: Long?,
) : PagingSource<Int, NewsUI>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsUI> {
        val page = params.key ?: 1
        val result = newsUseCase.loadNews(filterId, page, params.loadSize)
        val articles = (result as? Outcome.Success)?.data as? NewsArticlesPage
            ?: return LoadResult.Error(IllegalStateException("news page $page not loaded"))
        return LoadResult.Page(
            data = articles.items.map(mapper::toNewsUI),
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < articles.lastPage) page + 1 else null,
        )
    }

    /** A reload (refresh, a new filter) starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, NewsUI>): Int? = null
}
