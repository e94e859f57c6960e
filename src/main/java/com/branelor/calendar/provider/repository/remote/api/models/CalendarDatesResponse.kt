package com.branelor.calendar.provider.repository.remote.api.models

import androidx.annotation.Keep
import ug.b_2

/**
 * Maps the "calendars" field; null when absent.
 */
@Keep
data class CalendarDatesResponse(
    @b_2("calendars")
    val datesMap: CalendarDatesMap? = null,
)
