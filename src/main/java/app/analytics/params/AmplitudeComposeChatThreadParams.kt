/*
 * Immutable holder of room, thread, participant and building ids, plus a private room type.
 */
package app.analytics.params

data class AmplitudeComposeChatThreadParams(
    val roomId: String,
    private val roomType: String = "classrooms",
    val threadId: String,
    val participants: String,
    val buildingId: String,
)
