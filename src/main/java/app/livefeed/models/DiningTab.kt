package app.livefeed.models

/** The kind of a school section. */
typealias DiningTab = dining.DiningTab
