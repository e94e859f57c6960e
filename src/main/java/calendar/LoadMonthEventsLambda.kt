/*
 * Fetches one month's event dates and stores them under that month index in the view model's
 * shared map, replacing any earlier entry.
 */
package calendar

import extensions.isSuccess
import model.DatesWithEvents
import result.Success

class LoadMonthEventsLambda(
    private val viewModel: CalendarViewModel,
    private val months: List<CalendarMonth>,
    private val monthIndex: Int
) {

    suspend operator fun invoke() {
        val result = viewModel.getDatesWithEventsUseCase(months, monthIndex)
        val events = viewModel.dayEvents
        val value = events.value
        if (result.isSuccess().not()) {
            value?.put(monthIndex, emptyList())
        } else {
            value?.put(monthIndex, (result as Success<DatesWithEvents>).data.dates)
        }
        // Reassigning the same map still notifies dayEvents observers. This assignment needs the
        // main thread.
        events.value = value
    }
}
