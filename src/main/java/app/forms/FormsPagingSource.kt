package app.forms

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.async.continuations.PageLoader
import com.branelor.media.sytalix.details.models.FormV2UI
import data.result.dataOrNull

/**
 * One run of the forms v2 list: the current school's V2 forms whose names match [query] (all when
 * empty), as many as the pager asks (FormsListViewModel: 50 the first load, 30 each after), keyed by
 * the number of forms before them; a shorter page is the last. A failed page is an error of the load.
 */
class FormsPagingSource(
    private val pageLoader: PageLoader,
    private val query: String,
) : PagingSource<Int, FormV2UI>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FormV2UI> {
        // The API pages by number: the page of the load's size that holds the first form asked for,
        // less the forms before it (after a first load of 50, the page of 30 from 30 gives 50 to 59).
        val offset = params.key ?: 0
        val page = offset / params.loadSize + 1
        val forms = pageLoader(query, page, params.loadSize).dataOrNull()?.forms
            ?: return LoadResult.Error(IllegalStateException("forms page $page not loaded"))
        val data = forms.drop(offset % params.loadSize)
        return LoadResult.Page(
            data = data.map { FormV2UI(it.id, it.uniqueId, it.name, it.description, it.closeDate, it.brandId) },
            prevKey = null,
            nextKey = if (forms.size < params.loadSize) null else offset + data.size,
        )
    }

    /** A reload (a new query) starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, FormV2UI>): Int? = null
}
