/*
 * Handles collected values in one of two modes chosen by observerType. Mode 0 reads each value as
 * a chat lookup result and shows an error snackbar. For an absent chat it also navigates up, and a
 * submit-state event does nothing. Any other mode reads the value as a message id, enqueues a
 * one-time worker with it and observes that work's status.
 */
package app.assignment

import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import assignmentbinding.ViewAssignmentFragmentBinding as FragmentViewAssignmentBinding
import com.branelor.app.R
import app.ui.controls.ViewUtils
import com.branelor.submit.assignment.ViewAssignmentFragment
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.findNavController

class AssignmentObserver<T>(private val fragment: ViewAssignmentFragment, private val observerType: Int) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        when (observerType) {
            0 -> {
                // The cast fails if mode 0 receives null or anything other than an
                // ApplyRoomsEmptyState.
                val roomsState = value as ApplyRoomsEmptyState
                when (roomsState) {
                    is ChatLookupPresent -> {
                        val binding = fragment.binding as FragmentViewAssignmentBinding
                        ViewUtils.showSnackbar(binding.root, R.string.assignment_group_messages_error, false, 14)
                    }
                    is ChatLookupAbsent -> {
                        val binding = fragment.binding as FragmentViewAssignmentBinding
                        ViewUtils.showSnackbar(binding.root, R.string.assignment_group_not_found_error, false, 14)
                        // Only the absent case leaves the screen; the present case stays on it
                        // after the snackbar.
                        fragment.findNavController().navigateUp()
                    }
                    // The submit screen's outcome (turned in) is not the view screen's.
                    is ShowSubmitStateEvent -> {}
                }
            }
            else -> {
                val messageId = value as String?
                val workRequest = OneTimeWorkRequest.Builder(AssignmentMessageThreadWorker::class.java).setInputData(workDataOf("message_id" to messageId)).build()
                fragment.lazyDelegate.value.enqueue(workRequest)
                val liveData = fragment.lazyDelegate.value.getWorkInfoByIdLiveData(workRequest.id)
                // Observing with viewLifecycleOwner stops updates once the fragment's view is
                // destroyed; a ViewAssignmentObserver in mode 1 receives the WorkInfo.
                liveData.observe(fragment.viewLifecycleOwner, ViewAssignmentObserver(fragment, 1))
            }
        }
    }
}
