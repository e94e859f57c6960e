package app.livefeed

/**
 * Model for LiveFeed.
 * @property id [Long] liveFeed id
 * @property status is the feed [String]
 * @property author the author of the status [String]
 * @property timeAgo [String] in words
 * @property avatar for live feed icon
 * @property liveFeedImages a list of live feed images
 */
data class LiveFeed(
    val id: Long,
    val status: String,
    val author: String,
    val timeAgo: String,
    val avatar: String,
    val liveFeedImages: List<LiveFeedImage>
)
