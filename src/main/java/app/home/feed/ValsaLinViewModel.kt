package app.home.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.school.usecase.GetCurrentSchoolUseCase
import app.school.usecase.SchoolCacheFlow
import app.school.usecase.SetCurrentSectionUseCase
import app.ui.controls.NavigationViewModel
import app.ui.item.CardItem
import dagger.hilt.android.lifecycle.HiltViewModel
import data.result.Failure
import data.result.Success
import data.result.UnknownError
import feedstate.DiningTab
import feedstate.FeedUiState
import feedstate.FeedsOption
import home.HomeMeta
import home.HomeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The home screen's view model: loads the home section of the current school (its combined feed
 * and the school's logo) once a school is current, again when another school becomes current, and
 * on each [refresh]. Every load ends in exactly one of
 * [homeFeed] (with [homeMeta]) or [loadError]. A feed card's click (refreshFeed) opens the feed
 * section the card comes from, through [setCurrentSectionUseCase], and keeps the card's id in
 * [schoolCacheFlow].
 */
@HiltViewModel
class ValsaLinViewModel @Inject constructor(
    private val getCurrentSchool: GetCurrentSchoolUseCase,
    private val homeRepository: HomeRepository,
    val schoolCacheFlow: SchoolCacheFlow,
    val setCurrentSectionUseCase: SetCurrentSectionUseCase,
) : NavigationViewModel() {

    private val mutableHomeFeed = MutableLiveData<List<CardItem>>()
    /** The cards of the home feed, in the server's order. */
    val homeFeed: LiveData<List<CardItem>> = mutableHomeFeed

    private val mutableHomeMeta = MutableLiveData<HomeMeta>()
    val homeMeta: LiveData<HomeMeta> = mutableHomeMeta

    private val mutableLoadError = MutableLiveData<Any>()
    /** The failure kind of the last load that failed (such as UnknownError). */
    val loadError: LiveData<Any> = mutableLoadError

    private val mutableFeedUiState = MutableLiveData<FeedUiState>()
    /** The school shown and the feeds it publishes; null until the current school is known. */
    val feedUiState: LiveData<FeedUiState> = mutableFeedUiState

    private val mutableLogoUrl = MutableStateFlow("")
    /** The school's logo; nothing is emitted while the school has none. */
    val logoUrl: Flow<String> = mutableLogoUrl.filter { it.isNotEmpty() }

    init {
        // Loads the current school's home, and again each time another school becomes current.
        viewModelScope.launch {
            getCurrentSchool.execute().distinctUntilChangedBy { it.id }.collect { refresh() }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Suspends until the schools are loaded and one is current.
            val school = getCurrentSchool()
            val combinedFeed = DiningTab.COMBINED_FEED.name.lowercase()
            mutableFeedUiState.value = FeedUiState(school.name, FeedsOption(school.sections.any { it.type == combinedFeed }))
            val homeSection = school.sections.firstOrNull { it.type == HOME_SECTION_TYPE }
            if (homeSection == null) {
                mutableLoadError.value = UnknownError
                return@launch
            }
            when (val result = homeRepository.loadHome(homeSection.id)) {
                is Success -> {
                    mutableHomeMeta.value = result.data.meta
                    mutableLogoUrl.value = result.data.meta.logoUrl
                    mutableHomeFeed.value = result.data.feed
                }
                is Failure<*> -> mutableLoadError.value = result.failure
            }
        }
    }

    companion object {
        /** The type of a school's home section. */
        const val HOME_SECTION_TYPE = "home"
    }
}
