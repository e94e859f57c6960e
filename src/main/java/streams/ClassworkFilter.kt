package streams

/**
 * Which of a class's assignments the classwork list asks for (the list's tabs, in order): all that
 * were created, those not turned in, those turned in and awaiting review, those reviewed.
 */
enum class ClassworkFilter {
    FILTER_CREATED,
    FILTER_NOT_SUBMITTED,
    FILTER_NEEDS_REVIEW,
    FILTER_REVIEWED,
}
