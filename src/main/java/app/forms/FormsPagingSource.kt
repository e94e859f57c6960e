package app.forms

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.async.continuations.PageLoader
import com.branelor.media.sytalix.details.models.FormV2UI
import data.result.dataOrNull

/**
 * One run of the forms v2 list: the current school's V2 forms whose names match [query] (all when
 * empty), page by page from 1, [PAGE_SIZE] a page whatever the pager's load size (so that the pages'
 * numbers meet); a shorter page is the last. A failed page is an error of the load.
 */
class FormsPagingSource(
    private val pageLoader: PageLoader,
    private val query: String,
) : PagingSource<Int, FormV2UI>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FormV2UI> {
        val page = params.key ?: 1
        val forms = pageLoader(query, page, PAGE_SIZE).dataOrNull()?.forms
            ?: return LoadResult.Error(IllegalStateException("forms page $page not loaded"))
        return LoadResult.Page(
            data = forms.map { FormV2UI(it.id, it.uniqueId, it.name, it.description, it.closeDate, it.brandId) },
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (forms.size < PAGE_SIZE) null else page + 1,
        )
    }

    /** A reload (a new query) starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, FormV2UI>): Int? = null

    companion object {
        /** The pager's page size (FormsListViewModel). */
        const val PAGE_SIZE = 30
    }
}
