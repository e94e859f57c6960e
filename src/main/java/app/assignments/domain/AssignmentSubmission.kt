package app.assignments.domain

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * A user's submission of an assignment as the submit screen drafts it: its id, its response text
 * (status, the name PostMapper reads it by) and its attachments.
 */
data class AssignmentSubmission(val id: String = "", val status: String = "", val attachments: List<AttachmentUI> = emptyList())
