/*
 * Immutable holder of class, thread and message type, plus a private section.
 */
package app.analytics.params

data class DataDogSentMessageParams(
    val classId: String,
    val threadId: String,
    private val productSection: String = "Rooms",
    val messageType: String,
)
