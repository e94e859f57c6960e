package app.livefeed.models

/** A school section (the current one), as the live feed screen reads it. */
typealias DiningState = app.school.model.SchoolSection
