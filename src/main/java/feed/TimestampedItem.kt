package feed

import app.livefeed.LiveFeedImage

/**
 * One entry of the combined feed, a news article ([NewsFeedItem]) or a live post (its text in
 * [status], its images in [liveFeedImages]); the feed lists them newest first.
 */
interface TimestampedItem {
    val id: Long
    val title: String
    val content: String
    val contentText: String
    val status: String
    val timeAgo: String
    val author: String
    val authorAvatar: String
    val coverImage: String
    val link: String
    val liveFeedImages: List<LiveFeedImage>
    val galleryImages: List<String>
    val imageLarge: String

    /** When the entry was posted, as the server words it ("2 hours ago"). */
    fun timestamp(): String = timeAgo
}

/** A news article of the combined feed (shown as a news row; a tap opens its details). */
interface NewsFeedItem : TimestampedItem
