package app.livefeed

import feed.live.LiveFeedSource

/**
 * What the live feed view model makes its paging sources from: the posts' source and mapper, the
 * chosen filter ([selectedId], null for all) and the source made last ([currentSource]), which a
 * new filter invalidates.
 */
class LiveFeedDataSourceFactory(val source: LiveFeedSource, val mapper: LiveFeedMapper) {
    var selectedId: Long? = null
    var currentSource: LiveFeedPagingSource? = null

    /** A new paging source for the chosen filter, kept as [currentSource]. */
    fun create(): LiveFeedPagingSource {
        val liveFeedPagingSource = LiveFeedPagingSource(source, mapper, selectedId)
        currentSource = liveFeedPagingSource
        return liveFeedPagingSource
    }
}
