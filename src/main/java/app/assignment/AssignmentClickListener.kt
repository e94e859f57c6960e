/*
 * Routes a click to the fragment by a fixed action code: 2 submits through the view model, 3
 * recomputes its change flag, and every other code resets the attachment lists.
 */
package app.assignment

import android.view.View
import com.branelor.submit.assignment.ViewAssignmentFragment

class AssignmentClickListener(private val fragment: ViewAssignmentFragment, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickAction) {
            0 -> fragment.resetAttachmentLists()
            1 -> fragment.resetAttachmentLists()
            2 -> fragment.submissionViewModel.submitAssignment()
            3 -> fragment.submissionViewModel.updateHasChanges()
            else -> fragment.resetAttachmentLists()
        }
    }
}
