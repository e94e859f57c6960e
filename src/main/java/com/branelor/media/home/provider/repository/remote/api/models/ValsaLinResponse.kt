package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedImageResponse
import com.google.gson.annotations.SerializedName

/**
 * One entry of the home section's combined feed (a news article or a live-feed post, told apart by
 * [source]; a post's images in [liveFeedImages]); every field is optional.
 */
@Keep
data class ValsaLinResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("content_text") val contentText: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("time_ago") val timeAgo: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("author_avatar") val authorAvatar: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("live_feed_images") val liveFeedImages: List<LiveFeedImageResponse>? = null,
    @SerializedName("gallery_images") val galleryImages: List<String>? = null,
    @SerializedName("image_large") val imageLarge: String? = null
)
