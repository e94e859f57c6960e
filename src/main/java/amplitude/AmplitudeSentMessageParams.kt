package amplitude

/** The properties of the announcement_details_viewed event (AnnouncementViewTracker). */
data class AmplitudeSentMessageParams(
    val roomId: String,
    val contentSource: String,
    val hasUnreadContent: Boolean,
    val numberOfAttachments: Int,
    val numberOfLinks: Int,
    val bodyNumberOfCharacters: Int,
    val uiSource: String,
    val buildingId: String,
)
