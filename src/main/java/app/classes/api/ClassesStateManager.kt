/*
 * Keeps the selected class, the loaded class lists and the selected home section for the rooms
 * screens, and exposes them as state flows. A list load (loadClass with a ward id) fills classes
 * or the ward cache; selectInitialClass or selectClass then picks one class. That pick fetches the
 * class's settings, publishes it in classState and rebuilds the sections from its features and the
 * flags. selectSection reads those sections, and rebuilds them when a requested destination is
 * missing. The interceptor's class and ward ids and the remembered class id in preferences are
 * kept in step with these choices.
 */
package app.classes.api

import app.classes.model.AttachmentData
import app.classes.model.ClassFeatures
import app.classes.model.ClassSection
import app.classes.model.HomeDestination
import app.classes.model.Term
import app.classes.state.ApiError
import app.classes.state.ApiResult
import app.classes.state.ClassInfoState
import app.classes.state.SuccessState
import app.flags.RoomsFlags
import app.preferences.SharedPreferencesManager
import app.rooms.GetRoomsUser
import app.rooms.RoomsUserModel
import app.schools.mapping.Mapper
import data.result.ClassSettingsIdle
import data.result.Failure
import data.result.Success
import outcome.Outcome
import quarenix.RoomsRequestInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import result.LoadingState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.UUID

class ClassesStateManager(
    private val roomsRequestInterceptor: RoomsRequestInterceptor,
    private val classesApi: ClassesApi,
    private val classesMapper: Mapper,
    private val appScope: CoroutineScope,
    private val flagManager: RoomsFlags,
    private val sharedPreferencesManager: SharedPreferencesManager,
    getRoomsUser: GetRoomsUser
) {
    /**
     * Holds the selected class with the features read from its settings; DEFAULT_STATE until a
     * class loads and again after reset.
     */
    private val mutableClassState = MutableStateFlow(DEFAULT_STATE)
    val classState: StateFlow<ClassInfoState> = mutableClassState

    /**
     * The signed-in user's own classes after a list load, or a ward's cached classes after
     * getWardClasses.
     */
    private val mutableClasses = MutableStateFlow<List<AttachmentData>>(emptyList())
    val classes: StateFlow<List<AttachmentData>> = mutableClasses

    /**
     * Keyed by ward id and filled by list loads that were given a ward id; an entry is replaced
     * whenever that ward is loaded again.
     */
    val wardClassesCache = mutableMapOf<String, List<AttachmentData>>()

    /** The term of the classes last loaded (the rooms menu's header); null until a list has loaded. */
    val term = MutableStateFlow<Term?>(null)

    /**
     * The sections of the selected class: built again each time a class is loaded, and by
     * selectSection when a requested destination is absent.
     */
    private var sections = buildSections()

    /**
     * The last chosen destination; loadClass keeps it across class switches and only fills in a
     * default when it is null.
     */
    var selectedSectionType: HomeDestination? = null

    /** The selected class's sections, in display order (the rooms menu lists them). */
    val availableSections: List<ClassSection> get() = sections

    /**
     * Started eagerly so buildSections and loadClass can read the latest user synchronously; it is
     * null until the first user emission, and both callers treat anything but an Outcome.Success
     * holding a RoomsUserModel as no user.
     */
    private val userState = getRoomsUser().stateIn(
        appScope,
        SharingStarted.Eagerly,
        null
    )

    private val mutableSection = MutableStateFlow<ClassSection?>(null)
    val selectedSection = mutableSection.asStateFlow()

    /**
     * Returns to the signed-out state; selectSection(null) leaves a LOGIN section selected rather
     * than none.
     */
    fun reset() {
        mutableClassState.value = DEFAULT_STATE
        mutableClasses.value = emptyList()
        term.value = null
        roomsRequestInterceptor.classId = null
        roomsRequestInterceptor.wardId = null
        selectedSectionType = null
        selectSection(null)
    }

    /**
     * STREAMS and MESSAGES always come first and CLASS_INFO last. For example, with the behavior
     * flag on and behavior enabled, the forms flag off, classwork enabled with the sunset flag on
     * and materials off, the list is STREAMS, MESSAGES, BEHAVIOR, CLASS_INFO.
     */
    private fun buildSections(): ArrayList<ClassSection> = arrayListOf<ClassSection>().apply {
        add(ClassSection(HomeDestination.STREAMS))
        add(ClassSection(HomeDestination.MESSAGES))

        // Reads the current classState, so it must run after the new class is published, as
        // loadClass does.
        if (flagManager.getBehaviorSectionFlag() && classState.value.data.features.behavior == true) {
            add(ClassSection(HomeDestination.BEHAVIOR))
        }

        if (flagManager.getFormsSectionFlag()) {
            val user = (userState.value as? Outcome.Success<*>)?.data as? RoomsUserModel
            if (user?.hasNotificationsCenter() == true) {
                add(ClassSection(HomeDestination.FORMS))
            }
        }

        // While the sunset flag is on, classwork is left out here and reported through
        // isClassworkOnWeb instead.
        if (classState.value.data.features.classwork == true && !flagManager.isRoomsSunsetAssignmentsEnabled2()) {
            add(ClassSection(HomeDestination.CLASSWORK))
        }

        if (flagManager.getMaterialsNavFlag() && classState.value.data.features.materials == true) {
            add(ClassSection(HomeDestination.MATERIALS))
        }

        add(ClassSection(HomeDestination.CLASS_INFO))
    }

    /** Whether the selected class has classwork that the app no longer offers (rooms_sunset_assignments): it is on the web. */
    val isClassworkOnWeb: Boolean
        get() = classState.value.data.features.classwork == true && flagManager.isRoomsSunsetAssignmentsEnabled2()

    /**
     * Does nothing while the list is empty; otherwise it falls back to the first class when no id
     * is stored or the stored class is not in the list.
     */
    fun selectInitialClass() {
        if (classes.value.isNotEmpty()) {
            appScope.launch {
                val lastSelectedClassId =
                    sharedPreferencesManager.getString(LAST_SELECTED_CLASS_KEY, null)
                val selectedClass = classes.value.firstOrNull { it.id == lastSelectedClassId } ?: classes.value.first()

                loadClass(selectedClass)
            }
        }
    }

    /**
     * The id is stored before the lookup, so even an id that is not in the list becomes the
     * remembered class.
     */
    suspend fun selectClass(courseId: String): ApiResult {
        sharedPreferencesManager.putString(
            LAST_SELECTED_CLASS_KEY,
            courseId
        )
        val classData = classes.value.find { it.id == courseId }
            ?: return ApiError()

        return loadClass(classData)
    }

    /**
     * Fetches the class's settings, builds its features, publishes it and rebuilds the sections;
     * an exception from the settings call returns ApiError and leaves the current state unchanged.
     */
    private suspend fun loadClass(course: AttachmentData): ApiResult {
        if (course.id.isEmpty()) return ApiError()

        val classId = course.id
        if (classId.isEmpty()) {
            mutableClassState.value = ClassInfoState(mutableClassState.value.data, isClassLoading = false)

            val updatedClassId = mutableClassState.value.data.id
            sharedPreferencesManager.putString(
                LAST_SELECTED_CLASS_KEY,
                updatedClassId
            )

            return SuccessState
        }

        val classFromList = classes.value.find { it.id == classId }
            ?: return ApiError()

        val classSettingResponse =
            if (classId.isEmpty()) {
                null
            } else {
                try {
                    // A null body leaves settings null, so every feature below ends up false.
                    classesApi.getClassSettings(classId).body()
                } catch (e: Exception) {
                    return ApiError()
                }
            }

        val currentUser = (userState.value as? Outcome.Success<*>)?.data as? RoomsUserModel
        // Defaults to NOTIFICATIONS_CENTER for users who have the notifications center, and to
        // STREAMS for everyone else.
        selectedSectionType = selectedSectionType
            ?: if (currentUser?.hasNotificationsCenter() == true) {
                HomeDestination.NOTIFICATIONS_CENTER
            } else {
                HomeDestination.STREAMS
            }

        roomsRequestInterceptor.classId = classId
        val settings = classSettingResponse?.data?.settings
        // Each feature is true only when the setting is present and true.
        val foundClass = classFromList.copy(
            features = ClassFeatures(
                documents = settings?.isDocumentsEnabled == true,
                messages = settings?.isMessagesEnabled == true,
                summary = settings?.isClassInfoEnabled == true,
                announcements = settings?.isAnnouncementsEnabled == true,
                classwork = settings?.isClassworkEnabled == true,
                behavior = settings?.isBehaviorEnabled == true,
                materials = settings?.isMaterialsEnabled == true
            )
        )
        mutableClassState.value = ClassInfoState(foundClass, isClassLoading = false)
        // Must follow the publish above, because buildSections reads the features of the new
        // class.
        sections = buildSections()

        sharedPreferencesManager.putString(
            LAST_SELECTED_CLASS_KEY,
            course.id
        )

        return SuccessState
    }

    /**
     * Picks the section to show; an unknown destination, or null, falls back to LOGIN.
     */
    fun selectSection(destination: HomeDestination?) {
        // Re-selecting the current destination clears the value first, so the section is then set
        // again after null rather than left as it was.
        if (mutableSection.value?.destination == destination) {
            mutableSection.value = null
        }

        if (destination == null) {
            // A random id gives each LOGIN fallback its own value.
            mutableSection.value = ClassSection(id = UUID.randomUUID(), destination = HomeDestination.LOGIN)
        } else if (destination == HomeDestination.NOTIFICATIONS_CENTER) {
            selectedSectionType = destination
            // NOTIFICATIONS_CENTER is not one of the built sections, so it is selected directly.
            mutableSection.value = ClassSection(destination = HomeDestination.NOTIFICATIONS_CENTER)
        } else {
            // Rebuild the sections when the requested one is not available yet
            if (sections.none { it.destination == destination }) {
                sections = buildSections()
            }
            val section = sections.find { it.destination == destination }

            if (section != null) {
                selectedSectionType = section.destination
                mutableSection.value = section
            } else {
                mutableSection.value = ClassSection(id = UUID.randomUUID(), destination = HomeDestination.LOGIN)
            }
        }
    }

    /**
     * Loads the class list of [wardId] (the signed-in user's own when null) from
     * v1/classes_teachers: a LoadingState first, then SuccessState or ApiError. The user's own
     * classes become [classes]; a ward's are kept in [wardClassesCache] for getWardClasses.
     */
    fun loadClass(wardId: String?): Flow<Any> = flow {
        // Collectors see loading before the request starts.
        emit(LoadingState<Unit>())
        emit(
            try {
                // A null ward is sent as an empty string, which loads the user's own classes.
                val response = classesApi.getClassesTeachers(wardId ?: "", "name")
                if (response.isSuccessful) {
                    val loaded = response.body()?.data.orEmpty().map(classesMapper::toClass)
                    if (wardId == null) mutableClasses.value = loaded else wardClassesCache[wardId] = loaded
                    // The term is replaced on every successful load, for the user's own list and
                    // for a ward's list alike, and becomes empty when the response has no title.
                    term.value = Term(response.body()?.term?.title.orEmpty())
                    SuccessState
                } else {
                    ApiError()
                }
            } catch (e: Exception) {
                ApiError()
            }
        )
    }

    /** The ward whose content is shown; rooms requests carry it as their ward id. */
    fun setCurrentWardId(wardId: String) {
        roomsRequestInterceptor.wardId = wardId
    }

    /** Forgets the remembered class, so the next class selection starts from the first class. */
    fun deleteClassId() {
        roomsRequestInterceptor.classId = null
        sharedPreferencesManager.putString(LAST_SELECTED_CLASS_KEY, null)
    }

    /**
     * Shows a cached ward list as the current classes; a ward that has not been loaded yields and
     * publishes an empty list.
     */
    fun getWardClasses(wardId: String): List<AttachmentData> {
        val classes = wardClassesCache[wardId] ?: emptyList()
        mutableClasses.value = classes

        return wardClassesCache[wardId] ?: emptyList()
    }

    /**
     * Calls getDirectoryAccess. A non-successful response or an exception gives
     * Failure(ClassSettingsIdle), and a successful response with a null body gives Success(Any()).
     */
    suspend fun fetchClassSettings(courseId: String) = try {
        val response = classesApi.getDirectoryAccess(courseId)

        if (!response.isSuccessful) {
            Failure(ClassSettingsIdle)
        } else {
            Success(response.body() ?: Any())
        }
    } catch (e: Exception) {
        Failure(ClassSettingsIdle)
    }

    companion object {
        private const val LAST_SELECTED_CLASS_KEY = "last_selected_class"

        /**
         * An empty class with isClassLoading false, used at start and by reset.
         */
        private val DEFAULT_STATE = ClassInfoState(data = AttachmentData(), isClassLoading = false)
    }
}
