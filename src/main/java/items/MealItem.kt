package items

/** One choice of a section's filter (one of its items). */
typealias MealItem = app.school.model.SectionItem
