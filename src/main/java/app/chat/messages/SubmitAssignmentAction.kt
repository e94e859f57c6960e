/*
 * Navigation directions along R.id.action_ThreadFragmentToSubmitAssignmentNavGraph that carry one
 * assignmentId. The id goes into a new Bundle on every read of arguments. Equality and hashing use
 * assignmentId only.
 */
package app.chat.messages

import com.branelor.chat.R
import android.os.Bundle
import androidx.navigation.NavDirections

class SubmitAssignmentAction(val assignmentId: String) : NavDirections {

    override val actionId: Int = R.id.action_ThreadFragmentToSubmitAssignmentNavGraph

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The receiving side must look the value up under this exact key string.
            result.putString("assignmentId", this.assignmentId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubmitAssignmentAction

        if (assignmentId != other.assignmentId) return false

        return true
    }

    override fun hashCode(): Int {
        return assignmentId.hashCode()
    }

    override fun toString(): String {
        return "ActionThreadFragmentToSubmitAssignmentNavGraph(assignmentId=$assignmentId)"
    }
}
