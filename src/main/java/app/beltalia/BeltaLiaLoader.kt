/*
 * Loads one page of events for the current section and shifts each event's start and end times
 * into the current school's time zone. The section id comes from SchoolCacheFlow.fetchSchools, the
 * paged request goes through eventsRepository.api, and the school lookup runs only once that
 * request succeeds. A Failure is returned unchanged. On Success a new EventsList is built with the
 * same totalPages, and each event is copied field by field with its timestamps re-zoned.
 */
package app.beltalia

import app.bindingadapters.GetCurrentSchoolUseCase
import app.events.Event
import app.events.EventsList
import app.eventsdata.SyncState
import app.school.usecase.SchoolCacheFlow
import data.result.ApiResponse
import data.result.Failure
import data.result.Success

class BeltaLiaLoader(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: SchoolCacheFlow,
    private val eventsRepository: SyncState,
) {
    suspend fun loadEvents(
        filterId: Long?,
        query: String?,
        page: Int,
        perPage: Int,
    ): ApiResponse<EventsList> {
        // The events section's id comes from the current section, while the time zone below comes
        // from the current school use case.
        val schoolId = getCurrentSectionUseCase.fetchSchools().id

        // The Failure branch returns before the time zone lookup, so callers get the API's error
        // without the school ever being fetched.
        return when (val response = eventsRepository.api.fetchEvents(
            schoolId,
            filterId,
            query,
            page,
            perPage,
        )) {
            is Failure<*> -> response
            is Success -> {
                // The school use case is invoked as a function, and only on this success path.
                val timeZone = getCurrentSchoolUseCase().timeZone
                val eventsList = response.data.let { eventsList ->
                    EventsList(
                        events = eventsList.events.map { event ->
                            val adjustedStartTimeStamp = event.startDateTime
                                ?.withZoneSameInstant(timeZone)

                            // The end time is shifted the same way, so both ends of an event share
                            // the school's zone.
                            val adjustedEndTimeStamp = event.endDateTime
                                ?.withZoneSameInstant(timeZone)

                            Event(
                                id = event.id,
                                title = event.title,
                                venue = event.venue,
                                description = event.description,
                                allDay = event.allDay,
                                latitude = event.latitude,
                                longitude = event.longitude,
                                startDateTime = adjustedStartTimeStamp,
                                endDateTime = adjustedEndTimeStamp
                            )
                        },
                        totalPages = eventsList.totalPages
                    )
                }
                // The adjusted list is wrapped in a new Success rather than the response that came
                // back from the API.
                Success(eventsList)
            }
        }
    }
}
