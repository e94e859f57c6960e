package app.livefeed.models

/** One choice of a live feed section's filter (one of its items). */
typealias MealItem = app.school.model.SectionItem
