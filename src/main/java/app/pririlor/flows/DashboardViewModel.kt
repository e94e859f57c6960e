package app.pririlor.flows

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import app.badge.Badge
import app.badge.BadgeType
import app.classes.api.ClassesStateManager
import app.classes.model.ClassSection
import app.classes.model.AttachmentData
import app.classes.model.HomeDestination
import app.classes.model.Term
import app.classes.state.ApiError
import app.classes.state.ApiResult
import app.classes.state.ClassInfoState
import app.notifications.NotificationRepository
import app.rooms.GetRoomsUser
import app.ward.CurrentWardSetter
import app.ward.DataSource
import app.ward.GetCurrentWardUseCase
import badges.graphql.BadgesNotifier
import com.branelor.pririlor.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import menuitems.ItemHolder
import menuitems.ItemWrapper
import menuitems.SectionItem
import outcome.dataOrNull
import result.LoadingState
import userstate.CurrentUserState

/**
 * The rooms menu's view model: the guardian's wards, the current ward's (or the user's) classes and
 * the selected class's sections, each with its unseen-content badge; picking a ward, a class or a
 * section, opening the notification center, and logging out.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val classesRepository: ClassesStateManager,
    private val getWardsList: DataSource,
    val getCurrentWardUseCase: GetCurrentWardUseCase,
    private val setCurrentWard: CurrentWardSetter,
    getRoomsUser: GetRoomsUser,
    notificationsRepository: NotificationRepository,
    private val badgesNotifier: BadgesNotifier,
    private val authRepository: AuthSessionRepository,
) : ViewModel() {

    /** The screen the menu was opened over (its "destination" argument), to go back to. */
    var destination: Int? = savedStateHandle.get<Int>("destination")

    /** The repository the fragment's section chain runs against. */
    val classesStateManager: ClassesStateManager get() = classesRepository

    /** The selected class, shown as the class selector's text. */
    val currentStudent: StateFlow<ClassInfoState> = classesRepository.classState

    /** Whether the class selector (the class list) is open. */
    val isSelectorOpen = MutableStateFlow(false)

    /** The selected class's id: the class row equal to it shows the check icon. */
    val wardNameState: StateFlow<String> = classesRepository.classState.map { it.data.id }
        .stateIn(viewModelScope, SharingStarted.Eagerly, classesRepository.classState.value.data.id)

    /** The signed-in rooms user: a guardian gets the ward selector and the notification center. */
    val userState: StateFlow<CurrentUserState> = getRoomsUser().map { CurrentUserState(it.dataOrNull()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, CurrentUserState(null))

    /** The guardian's wards (none for another user), the current one selected. */
    val wards: StateFlow<List<ItemWrapper>> = combine(getWardsList.fetch(), getCurrentWardUseCase.wardsFlow()) { wards, current ->
        val currentId = current.dataOrNull()?.id
        wards.dataOrNull().orEmpty().map { ItemWrapper(it.id, it.firstName, initials(it.firstName, it.lastName), it.avatarUrl, it.id == currentId) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The current ward's id, as observeCurrentWardIdStateFlow (ViewModelStateCollector) last read it. */
    val currentWardId = MutableStateFlow<String?>(null)

    /** The unseen items of each class, by type (the badges service). */
    val badges: StateFlow<List<Badge>> = badgesNotifier.badges

    /** Whether the class list shows only the classes with unseen items (the menu's unread-only check). */
    val unreadOnlyStateFlow = MutableStateFlow(false)

    /** The class list of the selector, each with its count of unseen items, the selected class marked. */
    val items: StateFlow<List<ItemHolder>> = combine(classesRepository.classes, badges, classesRepository.classState, unreadOnlyStateFlow) { classes, badges, selected, unreadOnly ->
        classes.map { course ->
            val unseen = badges.filter { it.classId == course.id }.sumOf { it.count }
            ItemHolder(course.id, course.name, unseen.takeIf { it > 0 }?.toString(), course.id, course.id == selected.data.id)
        }.filter { !unreadOnly || it.badgeLabel != null }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The selected class, published again once a class picked here has loaded (its sections are
     * built by then).
     */
    val roomsFlow = MutableStateFlow(classesRepository.classState.value)

    /** The section selected in the classes repository. */
    val selectedSection: StateFlow<ClassSection?> = classesRepository.selectedSection

    /** Whether the menu has a screen to go back to, which its section list then marks. */
    val enableBackFlow = MutableStateFlow(destination != null)

    /** The selected class's sections as the feature list shows them. */
    val sectionsState: StateFlow<List<SectionItem>> = combine(enableBackFlow, roomsFlow, badges, selectedSection) { enableBack, rooms, badges, selected ->
        buildSectionItems(enableBack, rooms, badges, selected)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The class shown with its sections, which the menu keeps as its previous state. */
    val roomsState: StateFlow<RoomsState> = combine(roomsFlow, sectionsState) { rooms, sections ->
        RoomsState(if (rooms.data.id.isEmpty()) null else rooms to sections)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, RoomsState(null))

    /** The class and the sections the menu showed last (CollectClassSelection keeps them). */
    var previousRoomsState: ClassInfoState? = null
    var previousFeatureState: List<SectionItem>? = null

    /** The term of the classes with the classes, once a class list has loaded: the menu's header shows the term. */
    val classesState: Flow<Pair<Term, List<AttachmentData>>> =
        combine(classesRepository.term.filterNotNull(), classesRepository.classes) { term, classes -> term to classes }

    /**
     * Whether the menu is loading: true until the first class list (its term) has come, and while
     * a ward's classes load (the in-progress flag of TrueFlagSetter and FalseFlagSetter); the class
     * selector's dropdown badge shows meanwhile.
     */
    val loading = MutableStateFlow(true)

    /** The text shown under the sections (a class that could not be loaded), 0 for none. */
    val sectionItemsStateFlow = MutableStateFlow(0)

    /** True once a class picked here has classwork that is on the web only (the menu says so). */
    val observeRemoteParticipantsSectionOnWebSharedFlow = MutableSharedFlow<Boolean>()

    /** Whether the notification center has unread items. */
    val hasUnseenContent: Flow<Boolean> = notificationsRepository.unreadCount().map { it > 0 }

    val mutableNotificationEvents = MutableSharedFlow<Unit>()
    /** Sent when the section already selected is picked again: the menu goes back to it. */
    val notificationEvents: SharedFlow<Unit> = mutableNotificationEvents

    /**
     * The sections of the class in [rooms] (as the classes repository built them for it), with
     * the badge of their type and the one shown behind the menu marked.
     */
    fun buildSectionItems(enableBack: Boolean, rooms: ClassInfoState, badges: List<Badge>, selected: ClassSection?): List<SectionItem> {
        if (rooms.data.id.isEmpty()) return emptyList()
        return classesRepository.availableSections.map { section ->
            val type = when (section.destination) {
                HomeDestination.STREAMS -> BadgeType.STREAM
                HomeDestination.CLASSWORK -> BadgeType.CLASSWORK
                else -> null
            }
            SectionItem(
                id = section.destination.name,
                title = SECTION_TITLES.getValue(section.destination),
                bgRes = R.drawable.bg_rooms_menu_feature_h28menu,
                selected = enableBack && selected?.destination == section.destination,
                badgeCount = badges.firstOrNull { it.classId == rooms.data.id && it.type == type }?.count,
                destination = section.destination,
            )
        }
    }

    /** Selects the class of [item]; its sections follow once it has loaded. */
    fun loadStudentClasses(item: ItemHolder) {
        isSelectorOpen.value = false
        viewModelScope.launch {
            showClassLoaded(classesRepository.selectClass(item.id))
            roomsFlow.value = classesRepository.classState.value
        }
    }

    /** Shows whether the class picked could be loaded, and tells when its classwork is on the web. */
    private suspend fun showClassLoaded(result: ApiResult) {
        sectionItemsStateFlow.value = if (result is ApiError) R.string.rooms_menu_class_not_loaded else 0
        observeRemoteParticipantsSectionOnWebSharedFlow.emit(result !is ApiError && classesRepository.isClassworkOnWeb)
    }

    /** Closes the class selector (the fragment's "wards", opened by setWardsVisible). */
    fun deselectWard() {
        isSelectorOpen.value = false
    }

    /** Makes [wardId] the current ward: its classes load again and the first (or last picked) is selected. */
    fun refreshWardInfo(wardId: String) {
        viewModelScope.launch {
            emitTrueInProgressFlag()
            setCurrentWard(wardId)
            classesRepository.setCurrentWardId(wardId)
            classesRepository.loadClass(wardId).filterNot { it is LoadingState<*> }.first()
            classesRepository.deleteClassId()
            classesRepository.getWardClasses(wardId).firstOrNull()?.let { showClassLoaded(classesRepository.selectClass(it.id)) }
            roomsFlow.value = classesRepository.classState.value
            emitFalseInProgressFlag()
        }
    }

    /** Loads the user's classes again (the current ward's for a guardian). */
    fun refresh() {
        viewModelScope.launch {
            val wardId = getCurrentWardUseCase.wardsFlow().first().dataOrNull()?.id
            classesRepository.loadClass(wardId).filterNot { it is LoadingState<*> }.first()
            if (wardId != null) classesRepository.getWardClasses(wardId)
        }
    }

    /** Opens the section [type]; the one already shown is only gone back to (RoomsMenuSelector). */
    @Suppress("UNCHECKED_CAST")
    suspend fun notifyType(type: HomeDestination) = coroutineScope {
        (RoomsMenuSelector(this@DashboardViewModel, type, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    /** Opens [destination] outside the class list (the notification center). */
    fun openDestination(destination: HomeDestination) {
        classesRepository.selectSection(destination)
    }

    /**
     * Ends the session: the sign-in state, token and preferences are cleared and the badges
     * forgotten; the menu goes back to the screen below it, and the classes repository starts
     * again at sign-in (a LOGIN section, which MainActivity opens).
     */
    fun logout() {
        viewModelScope.launch {
            authRepository.clearSession()
            badgesNotifier.clear()
            checkForUnreadNotifications()
            classesRepository.reset()
        }
    }

    private fun initials(first: String, last: String) = "${first.take(1)}${last.take(1)}".uppercase()

    companion object {
        /** The title of each section the menu lists. */
        private val SECTION_TITLES = mapOf(
            HomeDestination.STREAMS to R.string.rooms_menu_streams,
            HomeDestination.MESSAGES to R.string.rooms_menu_messages,
            HomeDestination.BEHAVIOR to R.string.rooms_menu_behavior,
            HomeDestination.FORMS to R.string.rooms_menu_forms,
            HomeDestination.CLASSWORK to R.string.rooms_menu_classwork,
            HomeDestination.MATERIALS to R.string.rooms_menu_materials,
            HomeDestination.CLASS_INFO to R.string.rooms_menu_class_info,
        )
    }
}

/** Sets a state holder's value (ViewModelStateCollector's name for it). */
fun <T> MutableStateFlow<T>.emitValue(value: T) {
    this.value = value
}
