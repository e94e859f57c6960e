package app.streams

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.attachments.ui.DispatchingCallback
import app.auth.flow.AuthSessionRepository
import app.badge.BadgeType
import app.bindingadapters.AnnouncementRepository
import app.chat.messages.MessageTitleLambda
import app.classes.api.ClassesStateManager
import app.data.AppRepository
import app.flags.RoomsFlags
import app.gallery.PagingSourceFactory
import app.ui.controls.NavigationViewModel
import app.ward.GetCurrentWardUseCase
import app.ward.WardUseCases
import app.work.WorkScheduler
import app.work.scheduling.WorkManager
import badges.graphql.BadgesNotifier
import flags.FlagManager
import flows.FlowConversions
import flows.MappedFlow
import sytalix.details.ObserverFunctionAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locale.ClassIdCache
import locale.ClassIdFetcher
import result.Success
import rooms.GetRoomsUser
import streams.data.StreamsDataSourceFactory
import streams.ui.AnnouncementRequest
import streams.ui.AnnouncementTab
import streams.ui.ScrolledItemUI
import subscriptions.SubscriptionsUseCase
import java.util.HashSet

class AttachmentViewModel(
    authRepository: AuthSessionRepository,
    val streamsDataSourceFactory: StreamsDataSourceFactory,
    val classesRepository: ClassesStateManager,
    val badgesNotifier: BadgesNotifier,
    val appRepository: AppRepository,
    workManager: WorkManager,
    val getSubscriptionsUseCase: SubscriptionsUseCase,
    val translatePostUseCase: AnnouncementRepository,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    getRoomsUser: GetRoomsUser,
    getCurrentLocale: ClassIdFetcher,
    getDefaultLocaleUseCase: ClassIdCache,
    val savedStateHandle: SavedStateHandle,
    flagManager: RoomsFlags
) : NavigationViewModel() {

    var selectedTabIndex = 0

    val workScheduler: WorkScheduler = workManager
    val flagManager: FlagManager = flagManager
    val appState = appRepository.state

    val eventChannel = MutableSharedFlow<AttachmentStreamState>()
    val eventFlow = eventChannel.asSharedFlow()

    var itemClickListener: (View, Int, ScrolledItemUI) -> Unit = FragmentActionListener.INSTANCE

    /**
     * Pages are cached in viewModelScope so later collectors reuse loaded pages instead of
     * reloading. The first load asks for 50 items, later pages for 20, and the next page is
     * requested once the list is within 20 items of its end.
     */
    val pagingData: Flow<PagingData<ScrolledItemUI?>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 20,
                initialLoadSize = 50
            ),
            pagingSourceFactory = PagingSourceFactory(27, this)
        ).flow.cachedIn(viewModelScope)

    val mutableBadgeCount = MediatorLiveData<Int>()
    val badgeCount: MediatorLiveData<Int> = mutableBadgeCount

    val pendingActions = HashSet<ScrolledItemUI>()

    val localeFlow =
        flow(LocaleStateLambda(getCurrentLocale, getDefaultLocaleUseCase))

    /**
     * Read from saved state so it survives process recreation; null when no id was passed.
     */
    var announcementId: String? = savedStateHandle.get<String>("announcementId")

    /**
     * Runs before the properties declared below this block are initialized, so nothing here may
     * touch loadingState, currentTab, combinedState or the LiveData fields.
     */
    init {
        showBadgeNotification()

        val badgeCountFlow = badgesNotifier.count
        badgeCount.addSource(
            badgeCountFlow.asLiveData(),
            ObserverFunctionAdapter(10, DispatchingCallback(16, this))
        )

        viewModelScope.launch(block = MessageUpdated(this))
    }

    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState

    /**
     * Invalidating the current paging source makes the pager reload; when no source exists yet the
     * call does nothing. Pending actions are cleared because their positions belong to the old
     * list.
     */
    fun refreshState() {
        streamsDataSourceFactory.jobHandle?.invalidate()
        val isMediaEnabled = classesRepository.classState.value.data.settings.enabled && !(flagManager as RoomsFlags).isRoomsSunsetAssignmentsEnabled2()
        loadingState.value = isMediaEnabled
        pendingActions.clear()
    }

    val mutableTabIndex = MutableLiveData(0)
    val tabs = arrayOf(
        AnnouncementTab.ALL_POSTS,
        AnnouncementTab.ANNOUNCEMENTS,
        AnnouncementTab.CLASSWORK
    )
    /**
     * Taken from selectedTabIndex once at construction (0 gives ALL_POSTS); later changes to
     * selectedTabIndex do not update it.
     */
    val currentTab = MutableLiveData(tabs[selectedTabIndex])
    val tabLiveData = currentTab

    /**
     * Collection starts at once and holds "" until each of the three sources has emitted at least
     * once.
     */
    val combinedState = combine(
        FlowConversions.asFlow(getRoomsUser.roomsUser()),
        (getCurrentWardUseCase as WardUseCases).wardsFlow(),
        classesRepository.classState,
        MessageTitleLambda(6)
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ""
    )

    /**
     * Equal consecutive class states are dropped, so observers only see real changes.
     */
    val classesLiveData = MappedFlow(classesRepository.classState.distinctUntilChanged(), 12)
        .asLiveData()

    /**
     * A new classes value cancels any mapping still running for the previous one.
     */
    val announcementsLiveData = classesRepository.classes
        .mapLatest(LoadPhotoCoroutine(this))
        .asLiveData()

    val sessionState = authRepository.sessionState

    // True only when neither subscription is active.
    suspend fun hasActiveSubscription(): Boolean {
        return when (val result = getSubscriptionsUseCase()) {
            is Success -> result.value.let {
                !(it.mediaSubscription.active || it.roomsSubscription.active)
            }

            else -> false
        }
    }

    /**
     * Null actions are ignored, and only the first action for a position is kept.
     */
    fun addPendingAction(position: Int, action: AnnouncementRequest?) {
        if (action != null && pendingActions.none { it.position == position }) {
            pendingActions.add(ScrolledItemUI(position, action))
        }
    }


    fun showBadgeNotification() {
        val assignmentId = classesRepository.classState.value.data.id
        val badgeType = BadgeType.STREAM
        badgesNotifier.showBadge(
            assignmentId,
            "stream",
            viewModelScope
        )
    }
}
