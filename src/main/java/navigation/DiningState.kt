package navigation

/** A section of a school's home screen, as the forms tab reads it. */
typealias DiningState = app.school.model.SchoolSection
