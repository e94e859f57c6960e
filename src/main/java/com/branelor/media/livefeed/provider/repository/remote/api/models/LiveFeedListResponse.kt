package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import serialization.ImageSource

/**
 * Both fields default to null, so an empty or partial response yields a null list rather than
 * failing.
 */
@Keep
data class LiveFeedListResponse(

    @ImageSource("live_feeds")
    val liveFeed: List<LiveFeedResponse>? = null,

    @ImageSource("meta")
    val meta: MetaResponse? = null
)
