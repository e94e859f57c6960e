package app.assignment

import androidx.work.WorkManager
import com.branelor.submit.assignment.ViewAssignmentFragment

/**
 * The view screen's lazy values (ViewAssignmentFragment): [kind] 1, the one the screen uses, is
 * the WorkManager that runs the retry of a message to the teacher (AssignmentMessageThreadWorker),
 * as the submit screen's SubmitAssignmentSetup kind 1.
 */
class ViewAssignmentLambda(
    private val fragment: ViewAssignmentFragment,
    @Suppress("unused") private val kind: Int,
) : () -> WorkManager {
    override fun invoke(): WorkManager = WorkManager.getInstance(fragment.requireContext())
}
