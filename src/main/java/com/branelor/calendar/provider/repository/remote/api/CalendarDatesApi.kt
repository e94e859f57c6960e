package com.branelor.calendar.provider.repository.remote.api

import com.branelor.calendar.provider.repository.remote.api.models.CalendarDatesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The calendar's dates: how many events each day of a section has (the response's
 * `calendars.dates`, "yyyy-MM-dd" to a count), of one month ("yyyy-MM") or, with none, all.
 */
interface CalendarDatesApi {

    @GET("v2/s/{section_id}/calendars.json")
    suspend fun fetchDatesWithEvents(
        @Path("section_id") sectionId: Long,
        @Query("month") month: String?,
    ): Response<CalendarDatesResponse>
}
