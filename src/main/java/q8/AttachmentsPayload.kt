package q8

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * A file upload question's partial update: the files it now holds and the error to show under it
 * (none when null or empty). QuestionAdapter redraws only the question's file list, upload button
 * and error from it.
 */
data class AttachmentsPayload(
    val attachments: List<AttachmentUI>,
    val errorMessage: String?,
)
