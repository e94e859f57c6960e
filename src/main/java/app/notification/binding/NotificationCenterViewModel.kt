package app.notification.binding

import analytics.events.MessageAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.fetch.AnnouncementsLoaderFactory
import app.notification.analytics.NotificationCenterFilter
import app.notification.analytics.NotificationCenterParams
import app.activity.ActivityFilter
import app.fetch.MessagesLoaderFactory
import app.notifications.NotificationRepository
import app.sso.SsoTokenCountFetcher
import app.ui.state.ClassInfoState
import app.util.orZero
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.models.MessageUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ward.CurrentWardSetter
import app.ward.GetCurrentWardUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Filter changes restart both paging streams, and selectedTab chooses which one the analytics
 * event reports.
 */
@HiltViewModel
class NotificationCenterViewModel @Inject constructor(
    val getNotificationCenterMessagesUseCase:     SsoTokenCountFetcher,
    val messagesPagingSourceFactory:    MessagesLoaderFactory,
    private val notificationCenterAnnouncementDataSourceFactory: AnnouncementsLoaderFactory,
    val getCurrentWardUseCase:  GetCurrentWardUseCase,
    val setCurrentWardUseCase:  CurrentWardSetter,
    private val analytics:       MessageAnalyticsTracker,
    private val notificationsRepository: NotificationRepository,
):ViewModel(){


    var selectedTab = 0
    var filter = ""
    var pageNum = 0

    var searchText = ""
    val searchQuery = MutableStateFlow(
        ""
    )
    /** The unread chat threads (the Messages tab's count), as the latest page of threads counts them. */
    val messagesSource = getNotificationCenterMessagesUseCase.countFlow
    val firstTabValue get() = messagesSource


    /** The Alerts tab's paging sources (ActivityPagingSourceFactory's activities). */
    val activitiesPagingSourceFactory get() = notificationCenterAnnouncementDataSourceFactory

    // Unread count
    val unreadCount = MutableStateFlow(0)
    val secondTabValue get() = unreadCount

    /** The announcement whose details are open (set by a tap on its row, as searchQuery), its ward and class. */
    val selectedAnnouncementId get() = searchQuery
    val wardId get() = searchText
    var classId = ""
    /** The tapped row's position in the Alerts list. */
    var itemPosition = 0

    init {
        // The rooms menu's badge shows while either tab has unread items.
        combine(messagesSource, unreadCount) { messages, alerts -> messages + alerts }
            .onEach { notificationsRepository.setUnreadCount(it) }
            .launchIn(viewModelScope)
    }



    /**
     * Going back lowers the count by one; otherwise it takes the unread count from the current
     * announcement source, or 0 when there is no source.
     */
    fun refreshUnreadCount(goingBack: Boolean) {
        // Either decrement the current count or take it from the announcement source
        unreadCount.value = if (goingBack) unreadCount.value - 1 else notificationCenterAnnouncementDataSourceFactory.source?.unreadCount.orZero()
    }



    // Filter State
    val filterState = MutableStateFlow(
        ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED
    )

    var lastSearch = ""
    var page = 0
    val uiState = MutableStateFlow(
        ClassInfoState(0, false)
    )

    /**
     * flatMapLatest cancels the previous filter's paging flow, and cachedIn keeps loaded pages in
     * viewModelScope so collectors share them.
     */
    val messagesPagingFlow = filterState.flatMapLatest { filter ->
        flow<PagingData<Any>> { PagingFlowBuilder(0, this@NotificationCenterViewModel)(this, filter) } as Flow<PagingData<MessageUI>>
    }.cachedIn(viewModelScope)

    /**
     * Both streams follow the same filterState, so one filter change reloads messages and
     * announcements together.
     */
    val announcementsPagingFlow = filterState.flatMapLatest { filter ->
        flow<PagingData<Any>> { PagingFlowBuilder(1, this@NotificationCenterViewModel)(this, filter) } as Flow<PagingData<AnnouncementItemUI>>
    }.cachedIn(viewModelScope)

    /** A thread's sheet opens: its ward becomes the current one, the previous one is remembered. */
    fun loadUserName(wardId: String) {
        viewModelScope.launch { LoadUserNameCoroutine(this@NotificationCenterViewModel, wardId)() }
    }

    /** The thread's sheet closes: the ward that was current before it comes back. */
    fun markNotificationsSeen() {
        viewModelScope.launch { MarkNotificationsSeen(this@NotificationCenterViewModel).markSeen() }
    }

    /** Signals the read status of the page's threads ([uiState]). */
    @Suppress("UNCHECKED_CAST")
    fun updateReadStatus() {
        viewModelScope.launch(block = ReadStatusAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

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
