/*
 * Deferred action for SubmitAssignmentFragment chosen by action: 0 clears the view model's state
 * and navigates up, returning Unit, and any other value returns the WorkManager instance for the
 * fragment's context.
 */
package app.assignment

import com.branelor.submit.assignment.SubmitAssignmentFragment
import androidx.work.WorkManager
import androidx.navigation.fragment.findNavController

class SubmitAssignmentSetup(
    private val fragment: SubmitAssignmentFragment,
    private val action: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                fragment.viewModel.clearState()
                fragment.findNavController().navigateUp()
                Unit
            }
            else -> WorkManager.getInstance(fragment.requireContext())
        }
    }
}
