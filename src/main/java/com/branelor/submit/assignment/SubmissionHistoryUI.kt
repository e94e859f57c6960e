package com.branelor.submit.assignment

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * One row of a submission's history: its kind (state), what it says (info) and its title (the
 * formatted "date at time" of the entry).
 */
data class SubmissionHistoryUI(
    val id: String,
    val state: SubmissionHistoryState,
    val info: SubmissionInfoUI,
    val title: String,
)

/**
 * The content of a submission history entry: the action taken, its attachments, a short label, the
 * description (shown expandable, hidden when empty), a note and the submission's status then.
 */
data class SubmissionInfoUI(
    val action: SubmissionAction,
    val attachments: List<AttachmentUI>,
    val label: String,
    val description: String,
    val note: String,
    val status: SubmissionStatus,
)
