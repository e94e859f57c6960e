package app.items

/**
 * A row of a conversation list as the time-ago badge layouts bind it: the thread's [id], title, last-message
 * preview and its age, one or two avatars (the second with a label such as "+3"), and the unread,
 * member and flagged-message counts.
 */
data class AttachmentItemUI(
    @JvmField val id: String,
    @JvmField val title: String?,
    @JvmField val preview: String?,
    @JvmField val timeAgoDescription: String?,
    @JvmField val imageUrl: String?,
    @JvmField val imageDescription: String?,
    @JvmField val secondImageUrl: String?,
    @JvmField val secondImageDescription: String?,
    @JvmField val secondImageLabel: String?,
    @JvmField val unreadCount: Int,
    @JvmField val memberCount: Int,
    @JvmField val flaggedCount: Int
)
