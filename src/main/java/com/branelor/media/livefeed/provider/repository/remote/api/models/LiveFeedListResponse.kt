/*
 * Gson model of one live feed list response: its posts plus a meta block.
 */
package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

/**
 * Either part stays null when its JSON key is absent.
 */
@Keep
data class LiveFeedListResponse(

    @SerializedName("live_feeds")
    val liveFeed: List<LiveFeedResponse>? = null,

    @SerializedName("meta")
    val meta: MetaResponse? = null
)
