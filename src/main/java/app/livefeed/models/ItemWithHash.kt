package app.livefeed.models

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * One post of a live feed as its row shows it: its author (name and avatar), how long ago it was
 * posted, its text ([status]) and its images ([attachments]).
 */
data class ItemWithHash(
    val id: Long,
    val author: String,
    val timeAgo: String,
    val avatarUrl: String,
    val status: String,
    val attachments: List<AttachmentUI>,
) {
    /** Whom the avatar stands for (its description when no picture loads): the author. */
    val avatarFallback: String
        get() = author
}
