package items

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * A file question's row update (the payload of notifyItemChanged): its [attachments] and the
 * [errorMessage] the row shows (none when empty).
 */
data class ItemsWithLabel(val attachments: List<AttachmentUI>, val errorMessage: String)
