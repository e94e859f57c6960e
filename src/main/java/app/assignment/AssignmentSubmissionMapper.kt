package app.assignment

import app.ui.controls.ViewUtils
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.SubmissionAction
import com.branelor.submit.assignment.SubmissionHistoryState
import com.branelor.submit.assignment.SubmissionHistoryUI
import com.branelor.submit.assignment.SubmissionInfoUI
import com.branelor.submit.assignment.SubmissionStatus
import com.branelor.submit.assignment.provider.repository.remote.api.models.SubmissionHistoryDTO

/** A row of the submission history screen (its entry as the history adapter binds it). */
typealias SubmissionPostUI = SubmissionHistoryUI

/**
 * Maps a submission history entry to its row: its kind, action and status by name (unknown names
 * fall back to a time stamp, a submission and "turned in"), its author as the label, the teacher's
 * feedback (else the submitted text) as the description, and its time as "date at time" (as
 * SubmissionHistoryLoader titles a row).
 */
class AssignmentSubmissionMapper {
    operator fun invoke(entry: SubmissionHistoryDTO): SubmissionPostUI {
        val message = entry.message
        return SubmissionHistoryUI(
            entry.id.orEmpty(),
            SubmissionHistoryState.entries.firstOrNull { it.name == entry.historyType } ?: SubmissionHistoryState.TIME_STAMP,
            SubmissionInfoUI(
                SubmissionAction.entries.firstOrNull { it.name == message?.action } ?: SubmissionAction.SUBMITTED,
                message?.attachments.orEmpty().map {
                    AttachmentUI(id = it.id.orEmpty(), fileName = it.fileName.orEmpty(), url = it.url.orEmpty(),
                        mimeType = it.mimeType.orEmpty(), isFlagged = it.isFlagged)
                },
                message?.author.orEmpty(),
                message?.feedback?.takeIf { it.isNotEmpty() } ?: message?.content.orEmpty(),
                message?.feedback.orEmpty(),
                SubmissionStatus.entries.firstOrNull { it.name == message?.status } ?: SubmissionStatus.TURNED_IN,
            ),
            ViewUtils.formatDate(entry.createdAt, true) + " at " + ViewUtils.formatTime(entry.createdAt)
        )
    }
}
