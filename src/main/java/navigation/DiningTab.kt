package navigation

/** The kind of a section tab of a school's home screen. */
typealias DiningTab = dining.DiningTab
