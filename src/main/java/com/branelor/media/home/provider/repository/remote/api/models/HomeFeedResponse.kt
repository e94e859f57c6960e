/*
 * Gson model of the feed body: its events, menus and the "combined_feed" list, which is read into
 * valsaLin.
 */
package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its list null, not empty.
 */
@Keep
data class HomeFeedResponse(
    @SerializedName("events") val events: List<EventResponse>? = null,
    @SerializedName("combined_feed") val valsaLin: List<ValsaLinResponse>? = null,
    @SerializedName("menus") val menus: List<MenuResponse>? = null
)
