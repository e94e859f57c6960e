package com.branelor.submit.assignment

/**
 * What happened in one submission history entry (the entry's action).
 */
enum class SubmissionAction {
    SUBMITTED,
    EDITED_ASSIGNMENT,
    MARK_AS_DONE,
    MARK_GRADED_SUBMISSION,
    MARK_REVIEW_SUBMISSION_CONTENT,
    PUBLISH_GRADE,
}
