package app.livefeed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.livefeed.models.ItemWithHash
import feed.live.LiveFeedSource
import outcome.Outcome

/**
 * The current live feed section's posts, page by page (pages of [PAGE_SIZE], counting from 1, as
 * the server numbers them; so the first load too asks for one page), for the chosen filter
 * ([filterId], null for all); it stops after the server's last page. A failed load is an error of
 * the load.
 */
class LiveFeedPagingSource(
    private val liveFeedSource: LiveFeedSource,
    private val mapper: LiveFeedMapper,
    private val filterId: Long?,
) : PagingSource<Int, ItemWithHash>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemWithHash> {
        val page = params.key ?: 1
        val result = liveFeedSource.loadFeed(filterId, page, PAGE_SIZE)
        val feed = (result as? Outcome.Success<*>)?.data as? LiveFeedList
            ?: return LoadResult.Error(IllegalStateException("live feed page $page not loaded"))
        return LoadResult.Page(
            data = mapper.mapItems(feed.liveFeed),
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < feed.totalPages) page + 1 else null,
        )
    }

    /** A reload (refresh, a new filter) starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, ItemWithHash>): Int? = null

    companion object {
        /** The view model's page size. */
        const val PAGE_SIZE = 20
    }
}
