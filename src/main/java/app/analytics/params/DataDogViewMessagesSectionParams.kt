/*
 * Immutable holder of only a class id, plus a private section.
 */
package app.analytics.params

data class DataDogViewMessagesSectionParams(
    val classId: String,
    private val productSection: String = "Rooms",
)
