package streams.ui

/**
 * Equal grade and status mean equal objects; hashCode combines both with 31 so equal objects hash
 * alike.
 */
class AssignmentSubmissionUI(val grade: String, val status: AssignmentStatus){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignmentSubmissionUI) return false

        if (grade != other.grade) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = grade.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssignmentSubmissionUI(grade=$grade, status=$status)"
    }
}
