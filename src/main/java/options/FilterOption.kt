package options

/** One choice of a feed's filter sheet (its id and name). */
typealias FilterOption = com.branelor.core.ui.models.IdName
