package app.assignments.domain

import com.branelor.attachments.provider.domain.Attachment

/** A user's submission of an assignment: its id, its status and its attached files. */
data class AssignmentSubmission(val id: String, val status: String, val attachments: List<Attachment>)
