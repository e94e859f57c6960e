package athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.athletics.AthleticsMapper
import app.school.usecase.GetCurrentSchoolUseCase
import app.school.usecase.SchoolCacheFlow
import athletics.data.AthleticsDataSourceFactory
import athletics.model.AthleticScore
import calendar.CalendarViewModel
import calendar.usecase.GetDatesWithEventsUseCase
import com.branelor.core.ui.models.IdName
import app.audio.DispatchersProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.school.model.SectionItem as MealItem

/**
 * The athletics screen's view model: the current section's scores ([pagingData], from
 * [athleticsDataSourceFactory] for the chosen filters and date), the section's filters
 * ([availableFilters]) and the chosen ones ([selectedFilters]), whether the date picker is open
 * ([appBarState]: open, animated) and a row's button taps (add to calendar, share, directions).
 */
@HiltViewModel
class AthleticsViewModel @Inject constructor(
    getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
    defaultDispatchersProvider: DispatchersProvider,
    val mapper: AthleticsMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: SchoolCacheFlow,
    val athleticsDataSourceFactory: AthleticsDataSourceFactory,
) : CalendarViewModel(getDatesWithEventsUseCase, defaultDispatchersProvider) {

    val availableFilters = MutableLiveData<List<MealItem>>()

    /** The date picker's state: (open, animated); the toolbar's calendar item flips it. */
    val appBarState = MutableLiveData(Pair(false, false))

    override fun createUiState(): LiveData<*> = selectedFilters

    override fun reloadEvents() {
        // Only the second flag is raised here: the picker closes, animated.
        appBarState.value = Pair(false, true)
    }

    /**
     * Pages of 20, first load of 50, and the next page is requested when 20 items remain unseen.
     */
    private val config = PagingConfig(20, prefetchDistance = 20, initialLoadSize = 50)

    /**
     * cachedIn keeps loaded pages in viewModelScope so a re-collecting fragment does not reload
     * from scratch.
     */
    val pagingData: Flow<PagingData<AthleticScore>> =
        Pager(config, pagingSourceFactory = { athleticsDataSourceFactory.create(mapper) }).flow.cachedIn(viewModelScope)

    val currentSection = getCurrentSectionUseCase.observeSchools().asLiveData()
    val currentSchool = getCurrentSchoolUseCase.execute().asLiveData()

    /** A row's buttons: add to calendar, share, directions. */
    val primaryScoreClick = MutableLiveData<AthleticScore?>()
    val secondaryScoreClick = MutableLiveData<AthleticScore?>()
    val tertiaryScoreClick = MutableLiveData<AthleticScore?>()

    var selectedFilterIds = arrayListOf<Long>()

    // Pushes the current filters and date into the data source factory and reloads the list.
    override fun selectDate(selectedDate: String) {
        // The factory's filter list is replaced, not merged, so deselected filters drop out.
        athleticsDataSourceFactory.filterIds.run {
            clear()
            addAll(selectedFilterIds)
        }
        if (selectedDate != athleticsDataSourceFactory.date) {
            athleticsDataSourceFactory.date = selectedDate
        }
        // Invalidating makes the Pager ask the factory for a fresh source built from the new
        // filters and date. If no source exists yet, nothing reloads.
        athleticsDataSourceFactory.dataSource?.invalidate()
    }

    private val _selectedFilters = MutableLiveData<List<MealItem>>()
    val selectedFilters: LiveData<List<MealItem>> get() = _selectedFilters

    fun applyFilters(newSelectedFilters: List<*>) {
        // Keeps the section's filters whose id matches any selected entry; no filters stored or
        // none selected gives an empty list.
        _selectedFilters.value = availableFilters.value
            ?.filter { newSelectedFilters.any { filter -> it.id == (filter as IdName).id } } ?: emptyList()
    }
}
