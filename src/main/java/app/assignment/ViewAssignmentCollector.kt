package app.assignment

import com.branelor.submit.assignment.ViewAssignmentFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the ids of messages to the teacher that failed to send and hands each to
 * [AssignmentObserver] kind 1 (the retry worker), as the submit screen's submitStateCollector.
 */
class ViewAssignmentCollector(private val fragment: ViewAssignmentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.submissionViewModel.messageIdEvents.collect(AssignmentObserver(fragment, 1))
    }
}
