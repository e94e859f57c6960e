/*
 * Fetches one page of a student's events from the API and turns the transfer objects into Event
 * values inside an EventsList with its page meta. A thrown exception, an unsuccessful response and
 * a missing body all give the same Failure(ClassSettingsIdle). Coroutine cancellation is passed on
 * instead.
 */
package events.mapper

import app.events.Event
import app.events.EventsList
import app.events2.EventsApi
import converters.ValueConverters
import data.result.ApiResponse
import data.result.ClassSettingsIdle
import data.result.Failure
import data.result.Success
import ids.IdConverters
import kotlin.coroutines.cancellation.CancellationException
import mappers.EventsMapper
import meta.MetaMapper

class EventRepository(private val api: EventsApi, private val mapper: EventsMapper) {

    suspend fun fetchEvents(
        studentId: Long,
        schoolId: Long?,
        searchQuery: String?,
        page: Int,
        size: Int
    ): ApiResponse<EventsList> {
        val response = try {
            api.fetchEvents(studentId, schoolId, searchQuery, page, size)
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this catch must come first.
            // Otherwise a cancelled coroutine would be swallowed and reported as a Failure instead
            // of stopping.
            throw e
        } catch (e: Exception) {
            return Failure(ClassSettingsIdle)
        }
        // A response that arrives but has a non-success status is treated the same as a thrown
        // error.
        if (!response.isSuccessful) {
            return Failure(ClassSettingsIdle)
        }
        // Only a null body fails here. A body whose events list is null still succeeds, because
        // orEmpty turns the null list into an empty one.
        val apiResponse = response.body() ?: return Failure(ClassSettingsIdle)
        // Missing text fields fall back to empty strings, missing dates stay null.
        val events = apiResponse.events?.map { dto ->
            Event(
                IdConverters.toId(dto.id),
                dto.title ?: "",
                dto.venue ?: "",
                dto.description ?: "",
                ValueConverters.orFalse(dto.allDay),
                dto.latitude ?: "",
                dto.longitude ?: "",
                dto.startAt?.let { ValueConverters.toDate(it) },
                dto.endAt?.let { ValueConverters.toDate(it) },
            )
        }.orEmpty()
        // The meta goes to MetaMapper as is, including when it is null.
        return Success(EventsList(events, MetaMapper.map(apiResponse.meta)))
    }
}
