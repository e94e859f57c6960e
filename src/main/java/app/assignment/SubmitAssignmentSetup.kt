package app.assignment

import com.branelor.submit.assignment.SubmitAssignmentFragment
import androidx.work.WorkManager

class SubmitAssignmentSetup(
    private val fragment: SubmitAssignmentFragment,
    private val action: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                fragment.viewModel.clearState()
                // This call is made only after the view model state has been cleared.
                com.bumptech.glide.c_2.S(fragment).o()
                Unit
            }
            else -> WorkManager.getInstance(fragment.requireContext())
        }
    }
}
