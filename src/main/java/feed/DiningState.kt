package feed

/** A school's section (FeedTypeFilter's name for it). */
typealias DiningState = app.school.model.SchoolSection
