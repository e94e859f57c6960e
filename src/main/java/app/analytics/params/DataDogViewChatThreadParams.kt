/*
 * Immutable holder of class, thread and thread type, plus a private section.
 */
package app.analytics.params

data class DataDogViewChatThreadParams(
    val classId: String,
    val threadId: String,
    val threadType: String,
    private val productSection: String = "Rooms",
)
