package app.news.model

/**
 * A news article as the news repository maps it from the API; missing text fields are empty and a
 * missing gallery is an empty list.
 */
data class NewsArticle(
    val id: Long,
    val title: String,
    val content: String,
    val contentText: String,
    val timeAgo: String,
    val authorName: String,
    val authorAvatarUrl: String,
    val coverImageUrl: String,
    val articleUrl: String,
    val galleryImages: List<String>
)
