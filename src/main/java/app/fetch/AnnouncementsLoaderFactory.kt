package app.fetch

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.activity.ActivityFilter
import app.schools.mapping.Mapper
import app.sso.GetAnnouncementsUseCase
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import kotlinx.coroutines.flow.Flow

class AnnouncementsLoaderFactory(
    private val getNotificationCenterAnnouncementsUseCase: GetAnnouncementsUseCase,
    private val mapper: Mapper,

    ) {
    /**
     * Only the most recently provided loader is kept; each call replaces the previous reference.
     */
    var source: AnnouncementsLoader? = null
        private set
    /**
     * A fresh loader is built on every call, because a paging source cannot be reused after it is
     * invalidated.
     */
    fun provideNormalPager(): AnnouncementsLoader? {
        source = AnnouncementsLoader(
            announcementsUseCase = getNotificationCenterAnnouncementsUseCase, activityType = ActivityFilter.ACTIVITY_FILTER_ALL, mapper = mapper
        )

        return source
    }

    /**
     * Same as the normal pager but restricted to unread announcements.
     */
    fun provideUnreadPager(): AnnouncementsLoader? {
        source = AnnouncementsLoader(
            getNotificationCenterAnnouncementsUseCase,
            mapper = mapper,
            ActivityFilter.ACTIVITY_FILTER_UNREAD
        )

        return source
    }

    /**
     * The paged announcements of [filter] (the unread only for ACTIVITY_FILTER_UNREAD): the first
     * load asks for 50, later pages for 20.
     */
    fun pagingFlow(filter: ActivityFilter): Flow<PagingData<AnnouncementItemUI>> =
        Pager(PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 50)) {
            if (filter == ActivityFilter.ACTIVITY_FILTER_UNREAD) provideUnreadPager()!! else provideNormalPager()!!
        }.flow
}
