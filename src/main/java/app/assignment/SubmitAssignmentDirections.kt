/*
 * Navigation action to the submit_assignment destination that carries the assignment id under the
 * "assignmentId" key, which SubmitAssignmentFragmentArgs.fromBundle reads back; arguments builds a
 * new Bundle on each read.
 */
package app.assignment

import android.os.Bundle
import com.branelor.app.R
import androidx.navigation.NavDirections

data class SubmitAssignmentDirections(
    val assignmentId: String
) : NavDirections {

    override val actionId: Int = R.id.submit_assignment
    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("assignmentId", assignmentId)
            }
        }

    override fun toString(): String {
        return "SubmitAssignment(assignmentId=$assignmentId)"
    }
}
