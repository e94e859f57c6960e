package streams.ui

/**
 * Submission state of an assignment in a stream; reviewed wins over needs-review when both are
 * set (see the stream post mapper).
 */
enum class AssignmentStatus {
    REVIEWED,
    NEEDS_REVIEW,
    NOT_SUBMITTED,
}
