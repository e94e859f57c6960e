/*
 * Serves feed items to Paging 3 by page number, starting at 1, and loads each page through the use
 * case cast to FeedCombiner with the optional section id. A failed outcome becomes a load error;
 * otherwise the page's items are returned with keys one page back and forward, kept within
 * 1..totalPages.
 */
package feed.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.feed.FeedCombiner
import app.feed.GetValsaLinUseCase
import config.AppConfig
import feed.TimestampedItem
import model.FeedPage
import numbers.orZero
import outcome.OutcomeSuccess

class ValsaLinPagingSource(
    val getValsaLinUseCase: GetValsaLinUseCase,
    val sectionId: Long?
) : PagingSource<Int, TimestampedItem>() {

    override fun getRefreshKey(state: PagingState<Int, TimestampedItem>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor)
        // Recovers the anchor page's own number from its neighbours: prevKey 2 gives 3, or nextKey
        // 4 gives 3 when there is no prevKey; null when neither exists.
        return (page?.prevKey as Int?)?.let { it + 1 }
            ?: (page?.nextKey as Int?)?.let { it - 1 }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TimestampedItem> {
        val page = params.key as Int? ?: 1
        val outcome = (getValsaLinUseCase as FeedCombiner).loadFeedPage(
            sectionId,
            page,
            params.loadSize
        )
        return when {
            !AppConfig.isSuccess(outcome) -> LoadResult.Error(Exception())
            else -> {
                val feedPage = (outcome as OutcomeSuccess).data as FeedPage
                val items = feedPage.items
                val nextKey = if (feedPage.totalPages
                    .let { if (page <= 1) null else page } != null
                ) page + -1 else null
                // The next key stops at totalPages: page 3 of 3 gives null, and page 2 of 3 gives
                // 3.
                val nextKey2 = if (page.let {
                        if (it >= feedPage.totalPages) null else it
                    } != null
                ) page + 1 else null
                return LoadResult.Page(
                    data = items,
                    prevKey = nextKey,
                    nextKey = nextKey2,
                    itemsBefore = (page.let {
                        if (it <= 1) null else it
                    }.let { page: Int? ->
                        page?.let { it + -1 }
                    }).orZero() * params.loadSize
                )
            }
        }
    }
}
