package com.branelor.media.combined.feed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

/** One page of an organization's combined feed (its news articles and live posts, newest first) and its meta. */
@Keep
data class ValsaLinListDTO(
    @SerializedName("combined_feeds") val combinedFeeds: List<ValsaLinDTO>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

/**
 * One entry of the combined feed: a news article ([source] "article") or a live post (the text in
 * [status], its images in [liveFeedImages]); every field is optional.
 */
@Keep
data class ValsaLinDTO(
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
    @SerializedName("live_feed_images") val liveFeedImages: List<LiveFeedImageResponseDTO>? = null,
    @SerializedName("gallery_images") val galleryImages: List<String>? = null,
)
