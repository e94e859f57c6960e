package usecase

import app.school.usecase.SchoolCacheFlow
import calendar.CalendarMonth
import com.branelor.calendar.provider.repository.remote.api.CalendarDatesApi
import data.result.ApiResponse
import data.result.ClassSettingsIdle
import data.result.Failure
import data.result.Success
import model.DatesWithEvents
import kotlin.coroutines.cancellation.CancellationException

/**
 * The days that have events in the current section (events or athletics), for the calendar's
 * dots: those of the month at [monthIndex] in the months given, or all of the section's when
 * [monthIndex] names none of them. Any failure is one Failure(ClassSettingsIdle).
 */
class GetDatesWithEventsUseCase(
    private val api: CalendarDatesApi,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
) {

    suspend operator fun invoke(months: List<CalendarMonth>, monthIndex: Int): ApiResponse<DatesWithEvents> {
        val month = months.getOrNull(monthIndex)?.yearMonth
        val response = try {
            api.fetchDatesWithEvents(getCurrentSectionUseCase.fetchSchools().id, month)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(ClassSettingsIdle)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return Failure(ClassSettingsIdle)
        // A day counts when it has at least one event; "yyyy-MM-dd" keys sort by date.
        return Success(DatesWithEvents(body.datesMap?.dates.orEmpty().filterValues { it > 0 }.keys.sorted()))
    }
}
