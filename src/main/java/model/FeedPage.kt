package model

/** One page of the combined feed (the paging source's name for it). */
typealias FeedPage = F7.FeedPage
