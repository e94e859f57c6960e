package app.livefeed

/**
 * Model for liveFeedImage
 */
data class LiveFeedImage(
    val id: Long,
    val url: String,
    val altText: String,
    val height: Int,
    val width: Int,
)
