package filters

import app.school.model.SchoolSection

/** A school section (a feed the school publishes), as the news screen reads it. */
typealias DiningState = SchoolSection

/** The choices of a news section's filter: its items (the schools whose news it gathers). */
val DiningState.schools: List<MealItem>
    get() = items
