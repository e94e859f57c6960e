package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Every list defaults to null, so a payload missing a key still parses; treat null as no items.
 */
@Keep
data class HomeFeedResponse(
    @JsonKey("events") val events: List<EventResponse>? = null,
    @JsonKey("combined_feed") val valsaLin: List<ValsaLinResponse>? = null,
    @JsonKey("menus") val menus: List<MenuResponse>? = null
)
