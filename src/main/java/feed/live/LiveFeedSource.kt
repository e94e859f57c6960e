package feed.live

/**
 * Loads a page of the current live feed section's posts ([sectionId]: the filter, null for all):
 * an Outcome, whose success holds an app.livefeed.LiveFeedList.
 */
interface LiveFeedSource {
    suspend fun loadFeed(sectionId: Long?, page: Int, pageSize: Int): Any
}
