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
import androidx.work.WorkManager
import androidx.work.WorkManager as WorkScheduler
import app.auth.flow.AuthSessionRepository
import app.badge.Badge
import app.badge.BadgeType
import app.bindingadapters.AnnouncementRepository
import app.classes.api.ClassesStateManager
import app.download.PermissionsManager
import app.flags.RoomsFlags
import app.flags.RoomsFlags as FlagManager
import app.models.AuthServiceUser
import app.subscriptions.manager.SubscriptionsManager as SubscriptionsUseCase
import app.ui.controls.NavigationViewModel
import app.ward.GetCurrentWardUseCase
import app.ward.WardUseCases
import badges.graphql.BadgesNotifier
import sytalix.details.ObserverFunctionAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locale.GetDefaultLocaleUseCase as ClassIdCache
import locale.ClassIdFetcher
import app.rooms.GetRoomsUser
import data.result.Success
import streams.data.StreamsDataSourceFactory
import streams.data.StreamsSourceHolder
import streams.ui.AnnouncementRequest
import streams.ui.AnnouncementTab
import streams.ui.AssignmentUI2
import streams.ui.ScrolledItemUI
import streams.ui.ViewActionListener
import java.util.HashSet

/**
 * The class stream's view model (StreamsFragment; Hilt view-model id 20): the selected class's
 * posts paged by tab, its unseen-stream badge, the announcements seen on the screen (sent every
 * 3 s by [AnnouncementsSeenLoop]), the notification permission and the translation banner.
 */
class AttachmentViewModel(
    authRepository: AuthSessionRepository,
    val streamsDataSourceFactory: StreamsSourceHolder,
    val classesRepository: ClassesStateManager,
    val badgesNotifier: BadgesNotifier,
    workManager: WorkManager,
    val getSubscriptionsUseCase: SubscriptionsUseCase,
    val translatePostUseCase: AnnouncementRepository,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    getRoomsUser: GetRoomsUser,
    getCurrentLocale: ClassIdFetcher,
    getDefaultLocaleUseCase: ClassIdCache,
    val savedStateHandle: SavedStateHandle,
    flagManager: RoomsFlags,
    val permissionChecker: PermissionsManager,
) : NavigationViewModel() {

    var selectedTabIndex = 0

    val workScheduler: WorkScheduler = workManager
    val flagManager: FlagManager = flagManager

    /**
     * Pages are cached in viewModelScope so later collectors reuse loaded pages instead of
     * reloading. The first load asks for 50 items, later pages for 20, and the next page is
     * requested once the list is within 20 items of its end.
     */
    val pagingData: Flow<PagingData<AnnouncementRequest>> =
        Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 20,
                initialLoadSize = 50
            ),
            pagingSourceFactory = {
                // app.gallery.PagingSourceFactory's case 27 (an R8-merged group out of the build).
                // The state is refreshed first so that the selected class id read next is current.
                refreshState()
                val classId = classesRepository.classState.value.data.id
                val gallery = streamsDataSourceFactory
                // When the selected class changes, the old source is invalidated and the holder's
                // classId is updated before the new source reads it.
                if (gallery.classId != classId) {
                    gallery.classId = classId
                    gallery.source?.invalidate()
                }
                val streamsDataSourceFactory = StreamsDataSourceFactory(gallery.second, gallery.third, gallery.first, gallery.param, gallery.classId)
                gallery.source = streamsDataSourceFactory
                streamsDataSourceFactory
            }
        ).flow.cachedIn(viewModelScope)

    val mutableBadgeCount = MediatorLiveData<Int>()
    val badgeCount: MediatorLiveData<Int> = mutableBadgeCount

    val pendingActions = HashSet<ScrolledItemUI>()

    /** True while the app's language is not the default (English): the translation banner shows. */
    val localeFlow =
        flow { ClassIdChangeChecker(getCurrentLocale, getDefaultLocaleUseCase)(this) }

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
            // app.attachments.ui.DispatchingCallback's kind 16 (an R8-merged group out of the
            // build): only STREAM badges for the current class update the unread count.
            ObserverFunctionAdapter(10) { p1 ->
                p1 as Badge?
                if (p1 != null) {
                    val classId = classesRepository.classState.value.data.id
                    if (p1.classId == classId && p1.type == BadgeType.STREAM) {
                        unreadCount.value = p1
                    }
                }
            }
        )

        viewModelScope.launch { AnnouncementsSeenLoop(this@AttachmentViewModel)(this) }
    }

    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState

    /**
     * Invalidating the current paging source makes the pager reload; when no source exists yet the
     * call does nothing. Pending actions are cleared because their positions belong to the old
     * list.
     */
    fun refreshState() {
        streamsDataSourceFactory.source?.invalidate()
        val isMediaEnabled = classesRepository.classState.value.data.features.classwork == true && !(flagManager as RoomsFlags).isRoomsSunsetAssignmentsEnabled2()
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
        getRoomsUser.observeUser(),
        (getCurrentWardUseCase as WardUseCases).wardsFlow(),
        classesRepository.classState,
    ) { user, ward, classInfo ->
        // app.chat.messages.MessageTitleLambda's kind 6 (part 13, out of the build): a guardian's
        // title is the current ward's name before the class name, the others' the class name.
        val current = (ward as? outcome.Outcome.Success<*>)?.data as? app.ward.model.Ward
        if (((user as? outcome.Outcome.Success<*>)?.data as? app.rooms.RoomsUserModel)?.hasNotificationsCenter() == true) {
            "${current?.let { "${it.firstName} ${it.lastName}" }.orEmpty()} | ${classInfo.data.name}"
        } else classInfo.data.name
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ""
    )

    /**
     * Equal consecutive class states are dropped, so observers only see real changes.
     */
    val classesLiveData = classesRepository.classState.map { it.data }
        .asLiveData()

    // True only when neither subscription is active.
    suspend fun hasActiveSubscription(): Boolean {
        return when (val result = getSubscriptionsUseCase.getSubscriptions()) {
            is Success -> result.value.let {
                !(it.mediaSubscription.isEnabled || it.roomsSubscription.isEnabled)
            }

            else -> false
        }
    }

    /** The signed-in user (the rows and the empty state tell guardians apart). */
    val currentUser: StateFlow<AuthServiceUser> = authRepository.userState
    val loadState: StateFlow<AuthServiceUser> = currentUser
    val flags: FlagManager = flagManager

    /** The list's header: the class stream is the classwork (assignments) list's kind. */
    val listType = MutableLiveData(ViewActionListener.ASSIGNMENTS)

    /** Items of the header's empty state; the stream's own empty state follows its pages. */
    val items = MutableLiveData<List<*>>()

    /** The unseen-stream badge of the selected class (the pending-messages pill). */
    val unreadCount = MutableStateFlow<Badge?>(null)

    /** The first row shown, kept as the list scrolls. */
    val scrollPosition = MutableStateFlow(0)

    /** Announcements that came into view and are not sent as seen yet. */
    val seenAnnouncements: HashSet<ScrolledItemUI> get() = pendingActions

    /** The permission state of notifications, as last read. */
    val permissionGranted = MutableStateFlow(false)

    /** The app may ask for notifications (Android 13 and later ask at run time). */
    fun isPermissionGranted(): Boolean = android.os.Build.VERSION.SDK_INT >= 33

    /** The permission request returned: the banner follows the new state. */
    fun onPermissionResult(granted: Boolean?) {
        permissionGranted.value = granted == true
    }

    /** The posts' translations as AnnouncementLoader turns them on and off; nothing starts it or reads this yet. */
    val _announcementState = MutableSharedFlow<app.state.SendAnnouncementState>()

    /** An announcement whose details sheet is to open. */
    val announcementClick = ClickEvent<String>()

    /** Run when the announcement sheet's listener reports a click. */
    var onClickFromAnnouncementListener: () -> Unit = {}

    /** Assignments tapped in the list; the screen opens each (submit or view). */
    val assignmentClick = MutableSharedFlow<AssignmentUI2>(extraBufferCapacity = 1)

    /** An assignment's button: its submit or view screen opens. */
    fun onItemClick(item: AssignmentUI2) {
        assignmentClick.tryEmit(item)
    }

    /** An assignment's expand button: the assignment opens as its button does. */
    suspend fun onEveryoneClick(item: AssignmentUI2) {
        assignmentClick.emit(item)
    }

    /** Reloads the stream from its first page. */
    fun refresh() = refreshState()

    /** The tab [index] (of [tabs]) shows its posts. */
    fun selectTab(index: Int) {
        selectedTabIndex = index
        currentTab.value = tabs[index]
        streamsDataSourceFactory.param = tabs[index]
        refreshState()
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
