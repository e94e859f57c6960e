package com.branelor.submit.assignment

/**
 * Kind of a submission history entry: a grade, a submission, a review, or a bare time stamp.
 */
enum class SubmissionHistoryState {
    GRADED,
    SUBMITTED,
    REVIEW,
    TIME_STAMP,
}
