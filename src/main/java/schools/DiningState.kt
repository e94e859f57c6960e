package schools

/** A school's section (SchoolDiffCallback's case 1: the form sections' list). */
typealias DiningState = app.school.model.SchoolSection
