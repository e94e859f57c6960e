/*
 * Immutable submission counts, each held as a String, so callers must parse them before doing
 * arithmetic.
 */
package classroom.data

data class Statistics(
    val totalAssigned: String,
    val totalSubmitted: String,
    val unreviewedSubmissionsCount: String,
)
