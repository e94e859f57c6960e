package app.sections

/** A school's section (the dining screen's name for it). */
typealias DiningState = app.school.model.SchoolSection

/** A section's item: a dining section's meal. */
typealias MealItem = app.school.model.SectionItem

/** The section types ([app.school.model.SchoolSection.type]) the screens check. */
object SectionType {
    const val DINING = "dining"
}
