/*
 * Gson-mapped response reading the calendars JSON field into datesMap, which is null when absent.
 */
package com.branelor.calendar.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarDatesResponse(
    @SerializedName("calendars")
    val datesMap: CalendarDatesMap? = null,
)
