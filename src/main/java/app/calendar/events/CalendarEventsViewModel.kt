package app.calendar.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.audio.DispatchersProvider
import app.bindingadapters.GetCurrentSchoolUseCase
import app.school.usecase.SchoolCacheFlow
import calendar.CalendarViewModel
import dates.GetDatesWithEventsUseCase
import datasources.AthleticsDataSourceFactory
import mappers.AthleticsMapper
import meals.MealItem

class CalendarEventsViewModel(
    getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
    dispatchersProvider: DispatchersProvider,
    private val mapper: AthleticsMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    private val eventsDataSourceFactory: AthleticsDataSourceFactory
) : CalendarViewModel(getDatesWithEventsUseCase, dispatchersProvider) {

    /**
     * Both sources are turned into LiveData here so they stop being collected when no observer is
     * active.
     */
    private val currentSchool = getCurrentSchoolUseCase.execute().asLiveData()
    private val currentSection = getCurrentSectionUseCase.observeSchools().asLiveData()

    private val mutableSelectedDay = MutableLiveData<MealItem?>()
    private val selectedDay: LiveData<MealItem?> = mutableSelectedDay

    private val allEvents = MutableLiveData<List<MealItem>>()
    /**
     * The pair starts as (false, false); reloadEvents sets only the second flag to true, and
     * nothing shown here resets it.
     */
    private val mutableLoading = MutableLiveData(Pair(false, false))
    val loading: LiveData<Pair<Boolean, Boolean>> = mutableLoading

    private val mutableDatesWithEvents = MutableLiveData<List<String>>()
    val datesWithEvents: LiveData<List<String>> = mutableDatesWithEvents

    private val mutableEventsForDay = MutableLiveData<List<EventItem>>()
    val eventsForDay: LiveData<List<EventItem>> = mutableEventsForDay

    private val mutableErrorState = MutableLiveData<ErrorState>()
    val errorState: LiveData<ErrorState> = mutableErrorState

    private val mutableRefreshState = MutableLiveData<RefreshState>()
    val refreshState: LiveData<RefreshState> = mutableRefreshState

    /**
     * The first load fetches 50 items, later pages fetch 20, and a new page is requested once the
     * list is within 20 items of the loaded end.
     */
    val pagingFlow = Pager(
        PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 50,
        ),
        pagingSourceFactory = { eventsDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)

    /**
     * The stored filter is only overwritten when it changes, but the data source is invalidated
     * every time, so selecting the same date again still refetches.
     */
    override fun selectDate(selectedDate: String) {
        if (selectedDate != eventsDataSourceFactory.dateFilter) {
            eventsDataSourceFactory.dateFilter = selectedDate
        }

        // Invalidating makes the Pager call the factory for a new source, which picks up the
        // current dateFilter; if no source exists yet, nothing happens.
        eventsDataSourceFactory.dataSource?.invalidate()
    }

    override fun createUiState(): LiveData<EventsState> {

        return selectedDay.map(EventItemMapper)
    }

    override fun reloadEvents() {
     mutableLoading.value = Pair(false, true)

    }


    fun selectDay(day: Long?) {
        // Clears the selection when no event matches the day, when day is null, or when allEvents
        // has not been set yet.
        mutableSelectedDay.value = allEvents.value?.firstOrNull { it.date == day }
    }

   companion object {
       const val DEFAULT_INDEX = 0

   }
}
