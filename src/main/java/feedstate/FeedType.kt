package feedstate

/** The kind of a school's section (the combined feed's name for it). */
typealias FeedType = dining.DiningTab
