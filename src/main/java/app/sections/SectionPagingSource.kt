package app.sections

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiSuccess
import app.dining.model.CounterItem
import app.dining.section.SectionLoader

/**
 * The current dining section's menus, page by page (pages of [PAGE_SIZE] counting from 1, as the
 * server numbers them; so the first load too asks for one page), of the meal [mealId] (null: all); it stops after the server's last
 * page. A failed load is an error of the load.
 */
class SectionPagingSource(
    private val sectionLoader: SectionLoader,
    private val mealId: Long?,
) : PagingSource<Int, CounterItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CounterItem> {
        val page = params.key ?: 1
        val menus = (sectionLoader.loadSection(mealId, page, PAGE_SIZE) as? ApiSuccess)?.data
            ?: return LoadResult.Error(IllegalStateException("dining page $page not loaded"))
        return LoadResult.Page(
            data = menus.menus,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < menus.totalPages) page + 1 else null,
        )
    }

    /** A reload (a new meal) starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, CounterItem>): Int? = null

    companion object {
        /** The view model's page size. */
        const val PAGE_SIZE = 20
    }
}
