package dining

/** A section's item, under the name the events screen imports. */
typealias MealItem = app.school.model.SectionItem
