package app.assignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R

/** To the view screen of assignment [assignmentId] (a classwork item's button). */
data class ViewAssignmentAction(val assignmentId: String) : NavDirections {
    override val actionId: Int = R.id.action_global_view_assignment
    override val arguments: Bundle
        get() = Bundle().apply { putString("assignmentId", assignmentId) }
}
