package app.news.api

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

/** A page of a news section's articles and the list's meta (its last page). */
@Keep
data class NewsArticlesResponse(
    @SerializedName("articles") val articles: List<NewsArticleResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

/** One article; every field is optional ([content] is its HTML body, [contentText] its text). */
@Keep
data class NewsArticleResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("content_text") val contentText: String? = null,
    @SerializedName("time_ago") val timeAgo: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("author_avatar") val authorAvatar: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("gallery_images") val galleryImages: List<String>? = null,
)
