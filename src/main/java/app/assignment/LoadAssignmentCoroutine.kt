/*
 * Loads one assignment through the submit use case and, on success, maps it into the UI state the
 * submit screen observes: the assignment with its teacher, attachments and dates, the student's
 * submission, the draft seeded from it, the submit mode, the status chip and the action label. On
 * failure it only sets an error status code. The loading flag covers the fetch alone.
 */
package app.assignment

import app.attachments.ui.PostMapper
import app.ui.controls.ViewUtils
import assignmentmodels.Assignment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.TeacherUI
import com.branelor.submit.assignment.reviewed
import outcome.Outcome

internal suspend fun AssignmentViewModel.fetchAssignment(
    assignmentId: String
) {
    isLoading.value = true
    val result = submitAssignmentUseCase.fetchAssignment(assignmentId)
    // isLoading is cleared as soon as the fetch returns, before the result is mapped.
    isLoading.value = false
    // Copied from app/compose/lambda/ActionDispatcher.kt (an R8-merged dispatcher), case 16
    // (handleResult's assignment branch), on the use case's result.
    if (result is Outcome.Success<*>) {
        val assignment = result.data as Assignment
        val submission = assignment.submission
        // Attachments picked earlier are cleared, and the draft text and submissionDraft start
        // from the saved submission, so submitResponse later sends the draft under this
        // submission's id.
        mutableAttachments.value = emptyList<AttachmentUI>()
        mutableDraftMessage.value = submission.content.body
        submissionDraft = app.assignments.domain.AssignmentSubmission(submission.id, submission.content.body)
        val context = application
        val dueAtFormat = context.getString(2132017428)
        val createdAtFormat = context.getString(2132017374)
        val turnedInAtFormat = context.getString(2132018237)
        val teacher = assignment.teacher
        val teacherUI = TeacherUI(teacher.id, teacher.firstName, teacher.lastName, teacher.avatarUrl.orEmpty(), teacher.id)
        val attachments = PostMapper.toAttachmentUIList(assignment.attachments)
        // Each link becomes an attachment that uses the URL for all three text fields and has type
        // LINK, and links are listed ahead of file attachments.
        val linkAttachments = assignment.links.map { link -> AttachmentUI(link, link, link, "LINK") }
        val combinedAttachments = linkAttachments + attachments
        val dueAt = assignment.dueAt
        val dueDate = ViewUtils.formatDate(dueAt, false)
        val dueTime = ViewUtils.formatTime(dueAt)
        val createdAt = assignment.createdAt
        val createdDate = ViewUtils.formatDate(createdAt, false)
        val createdTime = ViewUtils.formatTime(createdAt)
        val content = submission.content
        val contentUI = ContentUI(
            content.id, content.body, createdAt = content.createdAt, turnedAt = content.updatedAt,
            attachments = PostMapper.toAttachmentUIList(content.attachments),
        )
        val turnedInAt = submission.turnedInAt
        val turnedInDate = ViewUtils.formatDate(turnedInAt, false)
        val turnedInTime = ViewUtils.formatTime(turnedInAt)
        // For first name "A" and last name "B" this gives "A B".
        val studentName = submission.firstName + " " + submission.lastName
        val submissionUI = SubmissionUI(
            submission.id, submission.assignmentId, submission.studentId, submission.status, submission.isLate,
            submission.turnedIn, submission.grade, submission.gradedAt, submission.feedback, submission.state,
            turnedInAtFormat, turnedInDate, turnedInTime, submission.turnedInAt, submission.returnedAt, contentUI,
            submission.avatarUrl.orEmpty(), studentName, submission.studentId, assignment.id,
        )
        val assignmentUI = AssignmentUI(
            assignment.id, assignment.title, teacherUI, assignment.description, assignment.classId,
            assignment.className, assignment.sections, combinedAttachments, assignment.links, assignment.points,
            assignment.status, assignment.grading, assignment.category, dueAtFormat, dueDate, dueTime, dueAt,
            publishedAt = assignment.publishedAt,
            createdAtFormat = createdAtFormat,
            createdDate = createdDate,
            createdTime = createdTime,
            type = assignment.type,
            requiresSubmission = assignment.requiresSubmission,
            submission = submissionUI,
            url = assignment.url,
        )
        val isGuardian = authRepository.userState.value.isGuardian()
        val turnedIn = submission.turnedIn
        // Guardians leave submitState unchanged, while students get UPDATE when their work is
        // already turned in and CREATE otherwise.
        if (!isGuardian) {
            submitState.value = if (turnedIn) SubmitState.UPDATE else SubmitState.CREATE
        }
        // The status chip: reviewed work, work past its due date not turned in, else work to turn in.
        mutableSubmitState.value = when {
            submissionUI.reviewed -> ThreadUnavailable.Reviewed
            // Overdue needs a due date that parses and lies before now, so a null from parseDate
            // falls through to TurnIn. Example: work that is not reviewed, not turned in and due
            // yesterday gives Overdue, and the same work once turned in gives TurnIn.
            !turnedIn && ViewUtils.parseDate(dueAt)?.before(java.util.Date()) == true -> ThreadUnavailable.Overdue
            else -> ThreadUnavailable.TurnIn
        }
        mutableAssignment.value = assignmentUI
        // The first label is used only for a student who has not turned in; guardians and
        // turned-in work get the other one.
        val actionLabel = context.getString(if (!isGuardian && !turnedIn) 2132018136 else 2132018256)
        submissionTitle.value = actionLabel
    } else {
        // Any non-success outcome leaves the assignment already shown untouched and only reports
        // an error status.
        setStatusCode(2132017676)
    }
}
