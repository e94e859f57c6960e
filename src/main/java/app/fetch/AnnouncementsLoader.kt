package app.fetch

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.activity.ActivityFilter
import app.config.AppConfig
import app.notification.dto.AnnouncementsDto
import app.result.Outcome
import app.schools.mapping.Mapper
import app.sso.GetAnnouncementsUseCase
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.models.AuthorUI
import com.branelor.notification.center.ui.models.WardUI

class AnnouncementsLoader(
    private val announcementsUseCase: GetAnnouncementsUseCase,
    private val mapper: Mapper,
    private val activityType: ActivityFilter,
) : PagingSource<String, AnnouncementItemUI>() {

    var totalPages =0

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


            val items = with(mapper) {
                // A null announcement list yields an empty page, which also stops further loading.
                dto?.announcements?.map { announcement ->

                    val author = AuthorUI(
                        id = announcement.author.id,
                        firstName = announcement.author.firstName,
                        lastName = announcement.author.lastName,
                        role = announcement.author.role
                    )

                    val wards = announcement.wards.map { ward ->

                        WardUI(
                            id = ward.id,
                            firstName = ward.firstName,
                            lastName = ward.lastName,
                            schoolName = ward.schoolName,
                            grade = ward.grade
                        )
                    }

                    AnnouncementItemUI(
                        id = announcement.id,
                        title = announcement.title,
                        body = announcement.content,
                        date = announcement.date,
                        author = author,
                        wards = wards,
                        isRead = announcement.isRead,
                        commentCount = announcement.commentCount,
                        attachmentIcon = announcement.imageUrl
                    )
                }
            } ?: emptyList<AnnouncementItemUI>()

            // Overwritten on every load, so it reflects the latest response only.
            totalPages = dto.totalPages

            // Paging is forward-only: the string returned in the response body's message field is
            // reused as the next key. An empty string or an empty batch ends paging.
            return LoadResult.Page(
                prevKey = null,
                nextKey = dto.message.takeIf { it.isNotEmpty() && items.isNotEmpty() },
                data = items
            )
        }
    }
}
