package main

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classes.api.ClassesStateManager
import app.classes.model.ClassSection
import app.classes.model.HomeDestination
import app.main.handlers.EventFlowWatcher
import app.main.handlers.MainAction
import app.main.handlers.MainSection
import app.main.handlers.MainUiState
import app.main.handlers.ReloadAction
import app.main.handlers.SignOutAction
import app.main.handlers.notificationSyncJob
import app.main.handlers.LanguageChangedEvent
import app.main.handlers.SelectSchoolAction
import app.main.handlers.selectSchoolCoroutine
import app.main.handlers.chatThreadRouteCoroutine
import app.main.handlers.roomsStateUpdater
import app.subscriptions.manager.SubscriptionsManager
import app.ward.CurrentWardSetter
import app.auth.flow.AuthSessionRepository
import preferences.SetPreferredLanguageUseCase
import app.notifications.NotificationRepository
import app.prefs.SharedPreferencesManager
import app.main.handlers.SectionRefreshCheck
import app.school.cache.SchoolCache
import app.school.usecase.GetCurrentSchoolUseCase
import app.school.usecase.SchoolCacheFlow
import app.school.usecase.SetCurrentSectionUseCase
import app.school.usecase.GetSchoolsUseCase
import app.school.usecase.SetCurrentSchoolUseCase
import app.school.usecase.InitializeSchoolsUseCase
import android.os.Build
import com.onesignal.OneSignal
import badges.graphql.BadgesNotifier
import com.branelor.app.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import outcome.Success

/**
 * MainActivity's view model: the app/rooms mode, the rooms menu, the section to show and what a
 * push notification opens. The rooms class and section come from the classes repository
 * ([classesRepository]); a LOGIN section sent there shows the sign-in screen.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    val notificationsRepository: NotificationRepository,
    val preferences: SharedPreferencesManager,
    val classesRepository: ClassesStateManager,
    private val badgesNotifier: BadgesNotifier,
    /** The start's school loading: schools, their generated tabs, the default school made current. */
    val initOrganizationUseCase: InitializeSchoolsUseCase,
    val getSchoolsUseCase: GetSchoolsUseCase,
    val setCurrentSchoolUseCase: SetCurrentSchoolUseCase,
    val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    val getCurrentSectionUseCase: SchoolCacheFlow,
    val setCurrentSectionUseCase: SetCurrentSectionUseCase,
    /** The schools of the school side; its [SchoolCache.current] section is the one shown. */
    val currentSectionsState: SchoolCache,
    /** Saves a language chosen in the translations onboarding for the session's user. */
    val setPreferredLanguageUseCase: SetPreferredLanguageUseCase,
    val authRepository: AuthSessionRepository,
    /** Makes a notification's ward the current one (chatThreadRouteCoroutine). */
    val setCurrentWardUseCase: CurrentWardSetter,
    /** The district's subscriptions, which [initialize] reads (roomsStateUpdater). */
    val getSubscriptionsUseCase: SubscriptionsManager,
) : ViewModel() {

    val uiState = MutableStateFlow(MainUiState())

    /** The rooms menu panel; any navigation and opening the drawer close it. */
    val roomsMenuVisible = MutableLiveData(false)

    private val mutableNavigationEvents = MutableLiveData<Int>()
    /** Destinations to open that are not main sections (the rooms sign-in). */
    val navigationEvents: LiveData<Int> = mutableNavigationEvents

    // Buffered so that an event sent while the activity is stopped reaches it when it collects again.
    private val sectionChannel = Channel<MainSection>(Channel.UNLIMITED)
    val sectionEvents: Flow<MainSection> = sectionChannel.receiveAsFlow()

    private val openRoomsChannel = Channel<Unit>(Channel.CONFLATED)
    /** Sent when the rooms view is turned on: the activity opens the selected rooms section. */
    val openRoomsEvents: Flow<Unit> = openRoomsChannel.receiveAsFlow()

    private val closeChannel = Channel<Unit>(Channel.CONFLATED)
    val closeEvents: Flow<Unit> = closeChannel.receiveAsFlow()

    private val restartChannel = Channel<Unit>(Channel.CONFLATED)
    val restartEvents: Flow<Unit> = restartChannel.receiveAsFlow()

    /** A message (string resource) to show, such as a failed startup load. */
    val messageLiveData = MutableLiveData<Int>()

    /** A language chosen in the translations onboarding, once saved (selectSchoolCoroutine); the latest is kept. */
    val languageChannel = Channel<LanguageChangedEvent>(Channel.CONFLATED)

    /** Screens reload their data on each event (ReloadAction). */
    val refreshEvents = MutableSharedFlow<Any>()

    /** Screens refresh their tasks on each event. */
    val taskRefreshEvents = MutableSharedFlow<Any>()

    private val mutableMenuButtonVisible = MutableLiveData(false)
    val menuButtonVisible: LiveData<Boolean> = mutableMenuButtonVisible

    private val mutableSwitchVisible = MutableLiveData(true)
    val switchVisible: LiveData<Boolean> = mutableSwitchVisible

    private val mutableScreenTitle = MutableLiveData<String>()
    val screenTitle: LiveData<String> = mutableScreenTitle

    private val mutableClassesState = MutableStateFlow(RoomsSession())
    /** Whether a rooms user is signed in; see [RoomsSession]. */
    val classesState: StateFlow<RoomsSession> = mutableClassesState.asStateFlow()

    /** The rooms section selected in the classes repository. */
    val selection: StateFlow<ClassSection?> =
        classesRepository.selectedSection.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The section a notification asked for, opened once the rooms user is signed in. */
    val selectedSection = MutableStateFlow<MainSection?>(null)

    /** Whether notifications may be posted (read by MainActivity at creation). */
    var hasCredentials: Boolean = false

    /** Arguments for the next rooms section (chatThreadId, announcementId). */
    var extras: Bundle? = null

    /** The school of the last notification, until loadSecondaryOrganization has acted on it; 0 when none. */
    var pendingTimestamp: Long = 0L

    var notificationContent: String = ""
    var notificationContentType: String = ""

    init {
        // A LOGIN section means the rooms flow starts again at sign-in; any other section the
        // activity shows is opened as a main section.
        viewModelScope.launch {
            classesRepository.selectedSection.filterNotNull().collect { classSection ->
                if (classSection.destination == HomeDestination.LOGIN) {
                    // After a reset (log out) the session reads as signed out.
                    loadProfile()
                    if (uiState.value.roomsVisible) mutableNavigationEvents.value = R.id.loginFragment
                } else if (uiState.value.roomsVisible) {
                    classSection.section?.let { sectionChannel.trySend(it) }
                }
            }
        }
    }

    /** The mode switch: on shows the rooms view, off goes back to the home section. */
    fun setRoomsView(visible: Boolean) {
        uiState.update { it.copy(roomsVisible = visible) }
        mutableMenuButtonVisible.value = visible
        if (visible) {
            openRoomsChannel.trySend(Unit)
        } else {
            roomsMenuVisible.value = false
            sectionChannel.trySend(MainSection.HOME)
        }
    }

    fun onAction(action: MainAction) {
        when (action) {
            // The rooms session is read again: signed in while the classes repository holds classes.
            SignOutAction -> viewModelScope.launch { loadProfile() }
            ReloadAction -> viewModelScope.launch {
                refresh()
                refreshBadges()
            }
            is SelectSchoolAction -> viewModelScope.launch { selectSchoolCoroutine(action.item) }
        }
    }

    suspend fun loadProfile() {
        // The rooms user is signed in once the classes repository has classes for them.
        val signedIn = classesRepository.classes.value.isNotEmpty()
        mutableClassesState.value = RoomsSession(AtomicBoolean(signedIn))
    }

    /**
     * The start's load and a notification's school ([loadSecondaryOrganization]) run one after the
     * other, in the order they are asked for, so the notification's school, made current last,
     * is not put back to the default by a load that ends after it.
     */
    private val schoolsLoading = Mutex()

    suspend fun loadSchools() = schoolsLoading.withLock {
        // Ends with the default school current, so the home screen has a school to load.
        if (initOrganizationUseCase.initialize() is Success<*>) {
            uiState.update { it.copy(loaded = true) }
        }
    }

    /** Screens reload their data (a refresh event, [refreshEvents]). */
    suspend fun refresh() {
        EventFlowWatcher(this).watch()
    }

    suspend fun refreshBadges() {
        badgesNotifier.fetch(viewModelScope)
    }

    /** Registers this device's push subscription with the notification service, once it has a token. */
    suspend fun syncPushToken() {
        if (!OneSignal.isInitialized) return
        val subscription = OneSignal.User.pushSubscription
        val token = subscription.token
        if (token.isNotEmpty()) {
            notificationsRepository.registerDevice(token, subscription.id, Build.MODEL)
        }
    }

    /** The school a notification came from becomes current, with its notifications section (see [notificationSyncJob]). */
    suspend fun loadSecondaryOrganization() = schoolsLoading.withLock {
        notificationSyncJob()
    }

    /** Suspends until the schools are loaded and one of them is current (see [loadSchools]). */
    suspend fun waitAndSetSchool() {
        getCurrentSchoolUseCase()
    }

    /** Makes the current school's first section current when another section is shown. */
    suspend fun sectionRefreshCheck() {
        SectionRefreshCheck(this, null).check()
    }

    /**
     * Opens the class of [target] (in its ward's classes, the ward made current) and then its section
     * (see [chatThreadRouteCoroutine]).
     */
    suspend fun openNotificationTarget(target: NotificationTarget) = chatThreadRouteCoroutine(target)

    /**
     * Startup, after a launch's notification extras are stored: the district's subscriptions set the
     * rooms flags once, and the rooms view opens at start when the config's rooms_first_screen is set
     * (see [roomsStateUpdater]). The schools are loaded by the start's [loadSchools] (MainActivity's
     * setupNavigation), and a notification's school by [loadSecondaryOrganization].
     */
    suspend fun initialize() = roomsStateUpdater()
}
