package app.notifications

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.notifications.model.NotificationItem
import app.school.usecase.SchoolCacheFlow

/**
 * The current notifications section's notifications, page by page (pages of [PAGE_SIZE] counting from
 * 1, as the server numbers them; so the first load too asks for one page); it stops after the
 * server's last page. A failed load is an error of the load.
 */
class NotificationsPagingSource(
    private val source: ClassInfoSource,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
) : PagingSource<Int, NotificationItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotificationItem> {
        val page = params.key ?: 1
        val sectionId = getCurrentSectionUseCase.fetchSchools().id
        val notifications = source.fetch(sectionId, page, PAGE_SIZE)
            ?: return LoadResult.Error(IllegalStateException("notifications page $page not loaded"))
        return LoadResult.Page(
            data = notifications.notifications,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < notifications.totalPages) page + 1 else null,
        )
    }

    /** A reload starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, NotificationItem>): Int? = null

    companion object {
        /** The view model's page size. */
        const val PAGE_SIZE = 20
    }
}
