package calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import dispatchers.DefaultDispatchersProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.ui.controls.NavigationViewModel
import usecase.GetDatesWithEventsUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class CalendarViewModel(
    internal val getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
    protected val defaultDispatchersProvider: DefaultDispatchersProvider
) : NavigationViewModel() {

    protected val calendar: Calendar = Calendar.getInstance()

    val selectedDate: MutableLiveData<String> = MutableLiveData(synchronized(dayFormat) { dayFormat.format(calendar.time) })

    protected val _monthTitle: MutableLiveData<String> = MutableLiveData("")
    val monthTitle: LiveData<String> = _monthTitle

    protected val _events2: MutableLiveData<List<String>> = MutableLiveData()
    val events2: LiveData<List<String>> = _events2

    protected val _days: MutableLiveData<List<CalendarMonth>> = MutableLiveData()
    val days: LiveData<List<CalendarMonth>> = _days

    val scroll: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData()

    protected val _scrollTarget: MutableLiveData<Int> = MutableLiveData()
    val scrollTarget: LiveData<Int> = _scrollTarget

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val alerts: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()

    abstract fun createUiState(): LiveData<*>

    abstract fun reloadEvents()

    abstract fun selectDate(date: String)

    /**
     * Keyed by month index, starting as an empty map so lambdas can put into it without creating
     * one.
     */
    internal val dayEvents: MediatorLiveData<MutableMap<Int, List<String>>?> =
        MediatorLiveData<MutableMap<Int, List<String>>?>().apply {
            value = mutableMapOf()
        }

    /**
     * Stays active for five seconds after the last observer leaves, so quick reconfigurations keep
     * collecting. Subclasses may show their own list instead.
     */
    open val uiState: LiveData<out List<Any?>> = liveData<List<String>>(Dispatchers.IO, CalendarViewModel.STOP_DEBOUNCE_MILLIS) {
        ObserveEventsLambda(this@CalendarViewModel)(this)
    }

    init {
        // Months are built on IO; month events load on Main once the built months are ready.
        val builtMonths = viewModelScope.async(Dispatchers.IO) {
            val month = calendar.get(Calendar.MONTH)
            val months = buildMonths(this@CalendarViewModel, calendar.get(Calendar.YEAR))
            _days.postValue(months)
            // The pager opens on the current month.
            _scrollTarget.postValue(month)
            months
        }
        viewModelScope.launch(Dispatchers.Main) {
            LoadMonthEventsLambda(
                this@CalendarViewModel,
                builtMonths.await(),
                calendar.get(Calendar.MONTH)
            )()
        }
    }

    /**
     * Final so subclasses cannot skip removing their ui state source from dayEvents.
     */
    final override fun onCleared() {
        dayEvents.removeSource(createUiState())
    }

    companion object {
        const val STOP_DEBOUNCE_MILLIS = 5000L

        /**
         * Locale.US keeps the digits and separators fixed whatever the device locale.
         */
        private val yearMonthFormat = SimpleDateFormat("yyyy-MM", Locale.US)
        private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /**
         * Returns the built list, which init posts to days.
         */
        private fun buildMonths(viewModel: CalendarViewModel, year: Int) = arrayListOf<CalendarMonth>().apply {
            val month = viewModel.calendar.get(Calendar.MONTH)
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                // Passes the current month index, so its events are stored under that month.
                LoadMonthEventsLambda(viewModel, viewModel.days.value ?: listOf(), month)()
            }

            // Works on a copy of the view model calendar, leaving the shared one untouched.
            val calendar = (viewModel.calendar.clone() as Calendar).apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DAY_OF_MONTH, 1)
            }
            while (calendar.get(Calendar.YEAR) == year) {
                val monthIndex = calendar.get(Calendar.MONTH)

                val days = arrayListOf<CalendarDay>()

                // Empty days so the 1st lands in its weekday column, counted from the first day of the week.
                val firstDayOfMonth = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
                if (firstDayOfMonth > 0) {
                    days.addAll(List(firstDayOfMonth) { CalendarDay("", "") })
                }

                val yearMonth = synchronized(yearMonthFormat) { yearMonthFormat.format(calendar.time) }

                // Month name follows the device locale, unlike the fixed-format keys above.
                var title = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) ?: ""
                title += " $year"

                // Adding a day at a time rolls the calendar into the next month, ending this loop
                // and, after December, the outer one.
                while (calendar.get(Calendar.MONTH) == monthIndex) {
                    val yearMonthDay = synchronized(dayFormat) { dayFormat.format(calendar.time) }

                    days.add(CalendarDay(yearMonthDay, calendar.get(Calendar.DAY_OF_MONTH).toString()))
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }

                add(CalendarMonth(yearMonth, title, days))
            }
        }
    }
}
