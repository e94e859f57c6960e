package com.branelor.media.events.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

/** One page of an events section's events (app.events2.EventsApi) and its meta (the last page). */
@Keep
data class EventsListResponse(
    @SerializedName("events") val events: List<EventDto>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

/** One event; the times are ISO-8601 text with their offset, null when absent. */
@Keep
data class EventDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("venue") val venue: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("all_day") val allDay: Boolean? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("start_at") val startAt: String? = null,
    @SerializedName("end_at") val endAt: String? = null,
)
