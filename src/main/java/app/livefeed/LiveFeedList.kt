/*
 * Pairs a list of live feed items with a total page count.
 */
package app.livefeed

data class LiveFeedList(
    val liveFeed: List<LiveFeed>,
    val totalPages: Int
)
