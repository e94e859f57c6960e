/*
 * Gson-mapped holder of a dates object mapping string keys to integers, null when absent.
 */
package com.branelor.calendar.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarDatesMap(
    @SerializedName("dates")
    val dates: Map<String, Int>? = null,
)
