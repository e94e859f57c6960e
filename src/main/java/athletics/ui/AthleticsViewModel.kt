package athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.bindingadapters.GetCurrentSchoolUseCase
import app.school.usecase.SchoolCacheFlow
import athletics.data.AthleticsDataSourceFactory
import athletics.mapper.AthleticsMapper
import athletics.model.AthleticScore
import calendar.CalendarViewModel
import calendar.usecase.GetDatesWithEventsUseCase
import com.branelor.uicomponents.filters.SelectableItem
import app.audio.DispatchersProvider
import extensions.toLiveData
import java.util.Date
import kotlinx.coroutines.flow.Flow
import meals.MealItem

class AthleticsViewModel(
    getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
    defaultDispatchersProvider: DispatchersProvider,
    private val mapper: AthleticsMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: SchoolCacheFlow,
    private val athleticsDataSourceFactory: AthleticsDataSourceFactory,
) : CalendarViewModel(getDatesWithEventsUseCase, defaultDispatchersProvider) {

    private val allScores = MutableLiveData<List<MealItem>>()

    private val _refreshing = MutableLiveData(Pair(false, false))
    val refreshing: LiveData<Pair<Boolean, Boolean>> get() = _refreshing

    override val uiState: LiveData<List<MealItem>>
        get() = filteredDates

    override fun reloadEvents() {
        // Only the second flag is raised here; nothing shown ever lowers it.
        _refreshing.value = Pair(false, true)
    }

    /**
     * Pages of 20, first load of 50, and the next page is requested when 20 items remain unseen.
     */
    private val config = PagingConfig(20, prefetchDistance = 20, initialLoadSize = 50)

    /**
     * cachedIn keeps loaded pages in viewModelScope so a re-collecting fragment does not reload
     * from scratch. The factory lambda runs only when paging starts, after currentSection and
     * currentSchool below are set.
     */
    val pagingData: Flow<PagingData<AthleticScore>> =
        Pager(
            config,
            pagingSourceFactory = {
                athleticsDataSourceFactory.create(
                    mapper,
                    viewModelScope,
                    currentSection,
                    currentSchool,
                )
            },
        ).flow.cachedIn(viewModelScope)

    private val currentSection = getCurrentSectionUseCase.observeSchools().toLiveData()
    private val currentSchool = getCurrentSchoolUseCase().toLiveData()

    private val _dates = MutableLiveData<List<Date>>()
    val dates: LiveData<List<Date>> get() = _dates

    private val _events = MutableLiveData<List<Any>>()
    val events: LiveData<List<Any>> get() = _events

    var selectedFilterIds = arrayListOf<Any>()

    // Pushes the current filters and date into the data source factory and reloads the list.
    override fun selectDate(selectedDate: String) {
        // The factory's filter list is replaced, not merged, so deselected filters drop out.
        athleticsDataSourceFactory.filters.run {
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

    private val _selection = MutableLiveData<List<SelectableItem>>()
    val selection: LiveData<List<SelectableItem>> get() = _selection

    private val _filteredDates = MutableLiveData<List<MealItem>>()
    val filteredDates: LiveData<List<MealItem>> get() = _filteredDates

    fun applyFilters(newSelectedFilters: List<com.branelor.uicomponents.filters.SelectableItem>) {
        // Keeps scores whose id matches any selected filter; no stored scores or no filters gives
        // an empty list.
        _filteredDates.value =
            allScores.value?.filter { newSelectedFilters.any { filter -> it.id == filter.id } } ?: emptyList()
    }
}
