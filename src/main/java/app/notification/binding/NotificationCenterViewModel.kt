package app.notification.binding

import analytics.events.MessageAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.fetch.AnnouncementsLoaderFactory
import app.notification.analytics.NotificationCenterFilter
import app.notification.analytics.NotificationCenterParams
import app.activity.ActivityFilter
import app.sso.SsoTokenCountFetcher
import app.ui.binding3.FeedRouter
import app.ui.state.ClassInfoState
import app.util.orZero
import app.ward.CurrentWardSetter
import app.ward.GetCurrentWardUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Filter changes restart both paging streams, and selectedTab chooses which one the analytics
 * event reports.
 */
class NotificationCenterViewModel(
    val getNotificationCenterMessagesUseCase:     SsoTokenCountFetcher,
    val notificationCenterMessagesDataSourceFactory:    FeedRouter,
    private val notificationCenterAnnouncementDataSourceFactory: AnnouncementsLoaderFactory,
    private val getCurrentWardUseCase:  GetCurrentWardUseCase,
    private val setCurrentWardUseCase:  CurrentWardSetter,
    private val analytics:       MessageAnalyticsTracker,
):ViewModel(){


    var selectedTab = 0
    var filter = ""
    var pageNum = 0

    var searchText = ""
    val searchQuery = MutableStateFlow(
        ""
    )
    val messageTotal = getNotificationCenterMessagesUseCase.countFlow


    // Unread count
    val unread = MutableStateFlow(0)



    /**
     * Going back lowers the count by one; otherwise it takes totalPages from the current
     * announcement source, or 0 when there is no source.
     */
    fun refreshUnreadCount(goingBack: Boolean) {
        // Either decrement the current count or take it from the announcement source
        unread.value = if (goingBack) unread.value - 1 else notificationCenterAnnouncementDataSourceFactory.source?.totalPages.orZero
    }



    // Filter State
    val filterState = MutableStateFlow(
        ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED
    )

    private var lastSearch = ""
    private var page = 0
    private val uiState = MutableStateFlow(
        ClassInfoState(0, false)
    )

    /**
     * flatMapLatest cancels the previous filter's paging flow, and cachedIn keeps loaded pages in
     * viewModelScope so collectors share them.
     */
    val messagesPagingFlow = filterState.flatMapLatest { filter ->
        notificationCenterMessagesDataSourceFactory.pagingFlow(filter)
    }.cachedIn(viewModelScope)

    /**
     * Both streams follow the same filterState, so one filter change reloads messages and
     * announcements together.
     */
    val announcementsPagingFlow = filterState.flatMapLatest { filter ->
        notificationCenterAnnouncementDataSourceFactory.pagingFlow(filter)
    }.cachedIn(viewModelScope)

    fun trackNotificationCenterViewed() {
        // Tab 0 is messages and tab 1 is announcements; any other tab or filter combination is
        // reported as ALL_MESSAGES.
        val analyticFilter = when {
            selectedTab == 0 && filterState.value == ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED -> NotificationCenterFilter.ALL_MESSAGES
            selectedTab == 0 && filterState.value == ActivityFilter.ACTIVITY_FILTER_UNREAD -> NotificationCenterFilter.UNREAD_MESSAGES
            selectedTab == 1 && filterState.value == ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED -> NotificationCenterFilter.ALL_ANNOUNCEMENTS
            selectedTab == 1 && filterState.value == ActivityFilter.ACTIVITY_FILTER_UNREAD -> NotificationCenterFilter.UNREAD_ANNOUNCEMENTS
            else -> NotificationCenterFilter.ALL_MESSAGES
        }

        analytics.notificationCenterViewed(NotificationCenterParams(analyticFilter))
    }
}
