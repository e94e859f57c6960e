package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.ImageSource

/**
 * All fields are optional; a feed entry with no images leaves liveFeedImages null, not empty.
 */
@Keep
data class LiveFeedResponse(

    @ImageSource("id")
    val id: Long? = null,

    @ImageSource("status")
    val status: String? = null,

    @ImageSource("author")
    val author: String? = null,

    @ImageSource("time_ago")
    val timeAgo: String? = null,

    @ImageSource("avatar")
    val avatar: String? = null,

    @ImageSource("live_feed_images")
    val liveFeedImages: List<LiveFeedImageResponse>? = null
)
