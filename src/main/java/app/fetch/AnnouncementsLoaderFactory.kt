/*
 * Builds announcement paging sources for either the all or the unread filter, and stores the
 * latest one in source so callers can read its totalPages and unreadCount. Each provide call
 * replaces that stored source. create picks the provider from the filter and casts the result
 * without a check.
 */
package app.fetch

import androidx.paging.PagingSource
import app.activity.ActivityFilter
import app.schools.mapping.Mapper
import app.sso.GetAnnouncementsUseCase

class AnnouncementsLoaderFactory(
    private val getNotificationCenterAnnouncementsUseCase: GetAnnouncementsUseCase,
    private val mapper: Mapper,

    ) {
    /**
     * Only the most recent source is kept, so once another source is built, the earlier source's
     * counts can no longer be read here.
     */
    var source: AnnouncementsLoader? = null
        private set
    fun provideNormalPager(): AnnouncementsLoader? {
        source = AnnouncementsLoader(
            announcementsUseCase = getNotificationCenterAnnouncementsUseCase, activityType = ActivityFilter.ACTIVITY_FILTER_ALL, mapper = mapper
        )

        return source
    }

    fun provideUnreadPager(): AnnouncementsLoader? {
        // Named mapper sits between positional arguments, which compiles because mapper is also
        // the constructor's second parameter.
        source = AnnouncementsLoader(
            getNotificationCenterAnnouncementsUseCase,
            mapper = mapper,
            ActivityFilter.ACTIVITY_FILTER_UNREAD
        )

        return source
    }

    /** The source of [filter]'s announcements (the unread only for ACTIVITY_FILTER_UNREAD), for ActivityPagingSourceFactory. */
    @Suppress("UNCHECKED_CAST")
    fun create(filter: ActivityFilter): PagingSource<Int, Any> =
        (if (filter == ActivityFilter.ACTIVITY_FILTER_UNREAD) provideUnreadPager()!! else provideNormalPager()!!) as PagingSource<Int, Any>
}
