package schools

/** The kind of a school's section (FeedCombiner's name for it). */
typealias FeedType = dining.DiningTab
