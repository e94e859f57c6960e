/*
 * Pushes each list emitted by the view model's state into the fragment's adapter. collectLatest
 * cancels an unfinished handler when a newer list arrives.
 */
package app.assignment

import com.branelor.submit.assignment.SubmissionHistoryFragment
import kotlinx.coroutines.flow.collectLatest

class SubmissionHistoryObserver(
    private val fragmentInstance: SubmissionHistoryFragment
) {
    suspend fun observe() {
        // observe suspends for as long as this collection runs.
        fragmentInstance.viewModel.state.collectLatest {
            fragmentInstance.adapter.submitList(it)
        }
    }
}
