package com.branelor.calendar.provider.repository.remote.api.models

import androidx.annotation.Keep
import ug.b_2

/**
 * The dates map is null when the response omits it.
 */
@Keep
data class CalendarDatesMap(
    @b_2("dates")
    val dates: Map<String, Int>? = null,
)
