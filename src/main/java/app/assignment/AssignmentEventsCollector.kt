/*
 * Works as a suspend block taking a CoroutineScope; invoking it ignores the scope and collects the
 * view model's event stream with an AssignmentObserver in mode 0.
 */
package app.assignment

import com.branelor.submit.assignment.ViewAssignmentFragment
import kotlinx.coroutines.CoroutineScope

class AssignmentEventsCollector(private val fragment: ViewAssignmentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectEvents()

    suspend fun collectEvents() {
        fragment.submissionViewModel.eventsAlias.collect(AssignmentObserver(fragment, 0))
    }
}
