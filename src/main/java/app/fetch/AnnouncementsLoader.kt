package app.fetch

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.activity.ActivityFilter
import app.config.AppConfig
import Ja.AnnouncementsDto
import outcome.Outcome
import app.schools.mapping.Mapper
import app.sso.GetAnnouncementsUseCase
import com.branelor.notification.center.ui.models.AnnouncementItemUI

class AnnouncementsLoader(
    private val announcementsUseCase: GetAnnouncementsUseCase,
    private val mapper: Mapper,
    private val activityType: ActivityFilter,
) : PagingSource<String, AnnouncementItemUI>() {

    var totalPages =0

    /** The unread announcements of the list, as the latest response counts them. */
    var unreadCount = 0

    /**
     * Returning null makes a refresh restart from the first page rather than near the last viewed
     * item.
     */
    override fun getRefreshKey(state: PagingState<String, AnnouncementItemUI>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AnnouncementItemUI> {

        // The requested load size is sent as the page argument, so the first load and later
        // appends may ask for different sizes.
        val page: Int = params.loadSize
        val search: String? = params.key
        val filter = activityType.name

        announcementsUseCase.fetchToken(page, search, filter).let {

            // Any non-success outcome becomes a load error carrying no message, so paging shows
            // its error state.
            if (AppConfig.isSuccess(it).not()) return LoadResult.Error(Exception())

            val dto: AnnouncementsDto =
                (it as Outcome.Success).data


            // The repository already maps the page to the list's items.
            val items = dto.announcements

            // Overwritten on every load, so it reflects the latest response only.
            totalPages = dto.totalPages
            unreadCount = dto.unreadCount

            // Paging is forward-only: the response's next page token is the next key. An empty
            // token or an empty batch ends paging.
            return LoadResult.Page(
                prevKey = null,
                nextKey = dto.nextPageToken.takeIf { it.isNotEmpty() && items.isNotEmpty() },
                data = items
            )
        }
    }
}
