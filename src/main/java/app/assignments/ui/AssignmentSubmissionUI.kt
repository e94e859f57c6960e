package app.assignments.ui

/** A submission as the assignment screens hold it: its id, its status and its attachments' ids. */
data class AssignmentSubmissionUI(val id: String, val status: String, val attachments: List<String>)
