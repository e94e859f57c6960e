package meals

/** A section's item (an events section's filter), under the name the events view model imports. */
typealias MealItem = app.school.model.SectionItem
