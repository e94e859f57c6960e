package assignmentnavigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R
import com.branelor.submit.assignment.AssignmentUI

/** To the Google Classroom preview of [assignment] (a classwork item with a link). */
data class PreviewAssignmentAction(val assignment: AssignmentUI) : NavDirections {
    override val actionId: Int = R.id.action_global_preview_google_classroom
    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("assignment", assignment) }
}
