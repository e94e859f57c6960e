package athletics.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.athletics.AthleticsMapper
import athletics.model.AthleticScore
import athleticsremote.AthleticsRemoteDataSource

/**
 * The current athletics section's scores, page by page (pages of [PAGE_SIZE] from 1, as the server
 * numbers them), of the filters [filterIds] ("[3,5]", "" for all) from [date]; it stops after the
 * server's last page. A failed load is an error of the load.
 */
class AthleticsDataSource(
    private val remote: AthleticsRemoteDataSource,
    private val mapper: AthleticsMapper,
    private val filterIds: String,
    private val date: String,
) : PagingSource<Int, AthleticScore>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AthleticScore> {
        val page = params.key ?: 1
        val (scores, lastPage) = remote.fetch(mapper, page, PAGE_SIZE, filterIds, date)
            ?: return LoadResult.Error(IllegalStateException("athletics page $page not loaded"))
        return LoadResult.Page(
            data = scores,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < lastPage) page + 1 else null,
        )
    }

    /** A reload (new filters, a new date) starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, AthleticScore>): Int? = null

    companion object {
        /** The view model's page size. */
        const val PAGE_SIZE = 20
    }
}
