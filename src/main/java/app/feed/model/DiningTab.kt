package app.feed.model

/** The kind of a school's section. */
typealias DiningTab = dining.DiningTab
