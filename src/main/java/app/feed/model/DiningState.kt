package app.feed.model

/** A school's section (FeedSectionBuilder's name for it). */
typealias DiningState = app.school.model.SchoolSection
