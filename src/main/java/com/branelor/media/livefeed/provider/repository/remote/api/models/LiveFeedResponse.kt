/*
 * Gson model of one live feed post: status text, author, avatar, a time-ago string and its images.
 */
package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A post without the live_feed_images key gets a null image list rather than an empty one.
 */
@Keep
data class LiveFeedResponse(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("author")
    val author: String? = null,

    @SerializedName("time_ago")
    val timeAgo: String? = null,

    @SerializedName("avatar")
    val avatar: String? = null,

    @SerializedName("live_feed_images")
    val liveFeedImages: List<LiveFeedImageResponse>? = null
)
