/*
 * Immutable holder of a class id and participants, with two private fixed labels.
 */
package app.analytics.params

data class DataDogComposeChatThreadParams(
    val classId: String,
    private val threadType: String = "Regular",
    private val productSection: String = "Rooms",
    val participants: String,
)
