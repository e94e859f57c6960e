package app.home.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.SharedPreferencesManager
import app.school.model.School
import app.school.usecase.CurrentSchoolHolder
import app.school.usecase.GetCurrentSchoolUseCase
import app.school.usecase.SchoolCacheFlow
import app.school.usecase.SetCurrentSectionUseCase
import app.ui.controls.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.result.ApiResponse
import data.result.Failure
import data.result.UnknownError
import feedmodel.CombinedFeedState
import feedstate.DiningTab
import feedstate.FeedUiState
import feedstate.FeedsOption
import home.HomeRepository
import home.HomeSection
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import locale.ClassIdFetcher

/**
 * The home screen's view model: publishes the current school in [feedUiState] once a school is
 * current, again when another school becomes current, and on each [refresh]; the screen then loads
 * the school's home section (loadValsaLin, through [valsaLinUseCase]) into [feedLiveData]: its
 * feed cards, events, menus and logo. A failed load is published in [loadError]. A feed card's
 * click (refreshFeed) opens the feed section the card comes from, through
 * [setCurrentSectionUseCase], and keeps the card's id in [schoolCacheFlow]. The notification
 * prompt's answers are counted in [preferences].
 */
@HiltViewModel
class ValsaLinViewModel @Inject constructor(
    private val getCurrentSchool: GetCurrentSchoolUseCase,
    private val homeRepository: HomeRepository,
    val schoolCacheFlow: SchoolCacheFlow,
    val setCurrentSectionUseCase: SetCurrentSectionUseCase,
    /** The app's language, in which the events' days and times are written. */
    val classIdFetcher: ClassIdFetcher,
    val preferences: SharedPreferencesManager,
    /** The current school's notification groups, which the notification prompt checks. */
    val currentSchoolHolder: CurrentSchoolHolder,
) : NavigationViewModel() {

    private val mutableLoadError = MutableLiveData<Any>()
    /** The failure kind of the last load that failed (such as UnknownError). */
    val loadError: LiveData<Any> = mutableLoadError

    private val mutableFeedUiState = MutableLiveData<FeedUiState>()
    /** The school shown and the feeds it publishes; null until the current school is known. */
    val feedUiState: LiveData<FeedUiState> = mutableFeedUiState

    /** The home section last loaded (loadValsaLin); a failed load leaves it as it was. */
    val feedLiveData = MutableLiveData<CombinedFeedState>()

    /** Set as each load of the home section starts. */
    val loadingEvent = MutableLiveData<Unit>()

    /** How often the notification permission was denied, stored under "permission_deny_count". */
    val permissionDenyCount = MutableLiveData(preferences.getInt("permission_deny_count"))

    /** How often the permission prompt's "not now" was tapped, stored under "click_not_now_count". */
    var clickNotNowCount = preferences.getInt("click_not_now_count")

    /** The school of [feedUiState]. */
    private var school: School? = null

    init {
        // Publishes the current school, and again each time another school becomes current.
        viewModelScope.launch {
            getCurrentSchool.execute().distinctUntilChangedBy { it.id }.collect { refresh() }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Suspends until the schools are loaded and one is current.
            val school = getCurrentSchool()
            this@ValsaLinViewModel.school = school
            val combinedFeed = DiningTab.COMBINED_FEED.name.lowercase()
            mutableFeedUiState.value = FeedUiState(school.name, FeedsOption(school.sections.any { it.type == combinedFeed }))
        }
    }

    /** Whether the school shown has an events section: the events header shows then. */
    fun isEventsEnabled(): Boolean = school?.sections.orEmpty().any { it.tab == DiningTab.EVENTS }

    /** Loads the current school's home section (its section of type "home"). */
    suspend fun valsaLinUseCase(): ApiResponse<HomeSection> {
        val homeSection = getCurrentSchool().sections.firstOrNull { it.type == HOME_SECTION_TYPE }
        val result = if (homeSection == null) Failure(UnknownError) else homeRepository.loadHome(homeSection.id)
        if (result is Failure<*>) mutableLoadError.value = result.failure
        return result
    }

    companion object {
        /** The type of a school's home section. */
        const val HOME_SECTION_TYPE = "home"
    }
}
