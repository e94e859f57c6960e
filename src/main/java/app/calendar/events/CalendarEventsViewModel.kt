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
import app.school.usecase.GetCurrentSchoolUseCase
import app.state.ClassInfoState
import app.school.usecase.SchoolCacheFlow
import calendar.CalendarViewModel
import dates.GetDatesWithEventsUseCase
import eventdata.EventItem
import app.events.EventsDataSourceFactory
import mappers.EventsMapper
import meals.MealItem

class CalendarEventsViewModel(
    getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
    dispatchersProvider: DispatchersProvider,
    private val mapper: EventsMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    val eventsDataSourceFactory: EventsDataSourceFactory
) : CalendarViewModel(getDatesWithEventsUseCase, dispatchersProvider) {

    /**
     * Both sources are turned into LiveData here so they stop being collected when no observer is
     * active.
     */
    val currentSchool = getCurrentSchoolUseCase.execute().asLiveData()
    val currentSection = getCurrentSectionUseCase.observeSchools().asLiveData()

    /** The section's filters (its items, which EventsCallback's kind 1 stores) and the one chosen (none: all events). */
    val filters: LiveData<List<MealItem>> get() = allEvents
    val selectedFilter = MutableLiveData<MealItem?>()

    /** The list or the calendar over it: (calendar shown, animate the change); the menu's item flips it. */
    val listModeInput = MutableLiveData<Pair<Boolean, Boolean>?>(Pair(false, false))
    val listMode: LiveData<Pair<Boolean, Boolean>?> = listModeInput

    /** (expanded, animate) of the app bar; reset once the bar is fully collapsed. */
    val appBarState = MutableLiveData(Pair(false, false))

    /** An event row's button: (3 directions, 4 share, 5 add to calendar; the event). */
    val eventActions = MutableLiveData<Pair<Int, EventItem>>()

    /** The event to scroll to once the list has it (a home card's event), handed over once. */
    val scrollToEventId = MutableLiveData<ClassInfoState<Long>>()
    /** Where a home card leaves the id of the event to open (SchoolCacheFlow.lastUpdated). */
    val pendingEventStore = getCurrentSectionUseCase

    private val mutableSelectedDay = MutableLiveData<MealItem?>()
    private val selectedDay: LiveData<MealItem?> = mutableSelectedDay

    val allEvents = MutableLiveData<List<MealItem>>()
    /**
     * The pair starts as (false, false); reloadEvents sets only the second flag to true, and
     * nothing shown here resets it.
     */
    private val mutableLoading = MutableLiveData(Pair(false, false))
    val refreshing: LiveData<Pair<Boolean, Boolean>> = mutableLoading

    private val mutableDatesWithEvents = MutableLiveData<List<String>>()
    val datesWithEvents: LiveData<List<String>> = mutableDatesWithEvents

    private val mutableEventsForDay = MutableLiveData<List<EventItem>>()
    val eventsForDay: LiveData<List<EventItem>> = mutableEventsForDay

    private val mutableErrorState = MutableLiveData<ErrorState>()
    val errorState: LiveData<ErrorState> = mutableErrorState

    /** The event id handed over by [scrollToEventId], once; -1 (none) afterwards. */
    val refreshState: LiveData<RefreshState> = scrollToEventId.map { it.getContentIfNotHandled() ?: -1L }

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

    /** Chooses the filter ([filter] null: all events); the screen reloads the list with it. */
    fun load(filter: MealItem?) {
        selectedFilter.value = filter
    }


    fun selectDay(day: Long?) {
        // Clears the selection when no event matches the day, when day is null, or when allEvents
        // has not been set yet.
        mutableSelectedDay.value = allEvents.value?.firstOrNull { it.id == day }
    }

   companion object {
       const val DEFAULT_INDEX = 0

   }
}
