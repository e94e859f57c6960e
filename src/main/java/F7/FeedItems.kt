package F7

import app.livefeed.LiveFeedImage
import feed.NewsFeedItem
import feed.TimestampedItem

/** A news article of the combined feed (source "article"). */
data class ArticleFeedItem(
    override val id: Long,
    override val title: String,
    override val content: String,
    override val contentText: String,
    override val status: String,
    override val timeAgo: String,
    override val author: String,
    override val authorAvatar: String,
    override val coverImage: String,
    override val link: String,
    override val liveFeedImages: List<LiveFeedImage>,
    override val galleryImages: List<String>,
    override val imageLarge: String,
) : NewsFeedItem

/** Any other entry of the combined feed: a live post. */
data class GeneralFeedItem(
    override val id: Long,
    override val title: String,
    override val content: String,
    override val contentText: String,
    override val status: String,
    override val timeAgo: String,
    override val author: String,
    override val authorAvatar: String,
    override val coverImage: String,
    override val link: String,
    override val liveFeedImages: List<LiveFeedImage>,
    override val galleryImages: List<String>,
    override val imageLarge: String,
) : TimestampedItem

/** One page of the combined feed and the number of its last page. */
data class FeedPage(val items: List<TimestampedItem>, val totalPages: Int)
