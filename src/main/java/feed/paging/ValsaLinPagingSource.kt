package feed.paging

import app.auth.continuation.JobHandle
import app.auth.continuation.LoadParams
import app.auth.continuation.LoadResultError
import app.auth.continuation.LoadResultPage
import app.auth.continuation.LoadState
import app.feed.FeedCombiner
import app.feed.GetValsaLinUseCase
import config.AppConfig
import math.IntMath
import model.FeedPage
import numbers.NumberDefaults
import outcome.OutcomeSuccess

class ValsaLinPagingSource(
    val getValsaLinUseCase: GetValsaLinUseCase,
    val sectionId: Long?
) : JobHandle() {

    /**
     * The refresh key is the page holding the anchor: previous key plus one, else next key minus
     * one, else null.
     */
    override fun getRefreshKey(state: LoadState): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor)
        return (page?.prevKey as Int?)?.let { IntMath.add(it, 1) }
            ?: (page?.nextKey as Int?)?.let { it - 1 }
    }

    override suspend fun load(params: LoadParams): Any {
        // Pages are 1-based; a missing key starts at page 1.
        val page = params.key() as Int? ?: 1
        val outcome = (getValsaLinUseCase as FeedCombiner).loadFeedPage(
            sectionId,
            page,
            params.pageSize
        )
        return when {
            // Any non-success outcome becomes an error result with an empty exception.
            !AppConfig.isSuccess(outcome) -> LoadResultError(Exception())
            else -> {
                val feedPage = (outcome as OutcomeSuccess).data as FeedPage
                val items = feedPage.items
                // Previous key is page - 1 only above page 1, so page 1 has no previous page.
                val nextKey = if (feedPage.totalPages
                    .let { if (page <= 1) null else page } != null
                ) IntMath.add(page, -1) else null
                // Next key is page + 1 while page is below totalPages; at or past the last page
                // paging stops.
                val nextKey2 = if (page.let {
                        if (it >= feedPage.totalPages) null else it
                    } != null
                ) IntMath.add(page, 1) else null
                return LoadResultPage(
                    data = items,
                    prevKey = nextKey,
                    nextKey = nextKey2,
                    itemsBefore = NumberDefaults.orZero(page.let {
                        if (it <= 1) null else it
                    }.let { page: Int? ->
                        page?.let { IntMath.add(it, -1) }
                    }) * params.pageSize
                )
            }
        }
    }
}
