package com.branelor.submit.assignment

/**
 * State of a student's submission, which picks the label and icon of a submission history row.
 */
enum class SubmissionStatus {
    TURNED_IN,
    LATE,
    EDITED,
    MISSING,
    EXCUSED,
    REVIEWED,
    NEEDS_REVIEW,
    NOT_SUBMITTED,
    GRADED,
    POSTED_GRADE,
    GRADING_ALLOWED,
}
