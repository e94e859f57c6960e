package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One upcoming event of the home section; the times are ISO-8601 text and stay null when absent.
 */
@Keep
data class EventResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("venue") val venue: String? = null,
    @SerializedName("all_day") val allDay: Boolean? = null,
    @SerializedName("start_at") val startAt: String? = null,
    @SerializedName("end_at") val endAt: String? = null,
    @SerializedName("custom_section_id") val customSectionId: Long? = null
)
