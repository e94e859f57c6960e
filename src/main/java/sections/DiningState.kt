package sections

/** A school's section, as the sections menu lists it. */
typealias DiningState = app.school.model.SchoolSection
