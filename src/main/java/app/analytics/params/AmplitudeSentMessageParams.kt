/*
 * Immutable holder of sent-message details; the private section and message type keep their
 * defaults but still count in equals and toString.
 */
package app.analytics.params

data class AmplitudeSentMessageParams(
    val roomId: String,
    val threadId: String,
    private val productSection: String = "classrooms",
    private val messageType: String = "MESSAGE_TYPE_DEFAULT",
    val participants: String,
    val totalAttachments: Int,
    val buildingId: String,
    val uiSource: String?,
)
