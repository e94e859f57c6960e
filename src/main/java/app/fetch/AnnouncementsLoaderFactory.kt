package app.fetch

import app.activity.ActivityFilter
import app.schools.mapping.Mapper
import app.sso.GetAnnouncementsUseCase

class AnnouncementsLoaderFactory(
    private val getNotificationCenterAnnouncementsUseCase: GetAnnouncementsUseCase,
    private val mapper: Mapper,

    ) {
    /**
     * Only the most recently provided loader is kept; each call replaces the previous reference.
     */
    private var loader: AnnouncementsLoader? = null
    /**
     * A fresh loader is built on every call, because a paging source cannot be reused after it is
     * invalidated.
     */
    fun provideNormalPager(): AnnouncementsLoader? {
        loader = AnnouncementsLoader(
            announcementsUseCase = getNotificationCenterAnnouncementsUseCase, activityType = ActivityFilter.ACTIVITY_FILTER_ALL, mapper = mapper
        )

        return loader
    }

    /**
     * Same as the normal pager but restricted to unread announcements.
     */
    fun provideUnreadPager(): AnnouncementsLoader? {
        loader = AnnouncementsLoader(
            getNotificationCenterAnnouncementsUseCase,
            mapper = mapper,
            ActivityFilter.ACTIVITY_FILTER_UNREAD
        )

        return loader
    }
}
