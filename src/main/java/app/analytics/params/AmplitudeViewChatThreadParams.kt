/*
 * Immutable holder of thread view details; uiSource may be null, and the private roomType still
 * counts in equals and toString.
 */
package app.analytics.params

data class AmplitudeViewChatThreadParams(
    val roomId: String,
    val threadId: String,
    private val roomType: String = "classrooms",
    val totalParticipants: Int,
    val contentTranslated: Boolean,
    val totalAttachments: Int,
    val buildingId: String,
    val hasUnreadContent: Boolean,
    val uiSource: String?,
)
