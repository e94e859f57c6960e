/*
 * Listens for remote-participants-on-web signals from the view model and, on each true value,
 * opens the web section with two fixed ids. False values are ignored, and the class wraps the
 * collection for launching.
 */
package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun RoomsMenuFragment.observeRemoteParticipantsSectionOnWebFlow() = viewModel.observeRemoteParticipantsSectionOnWebSharedFlow.collectLatest { if (it) navigateToWebSection(2132018795, 2132018856) }

/** [RoomsMenuLoader]'s launch of observeRemoteParticipantsSectionOnWebFlow on the view's scope. */
class FeaturesFlowCollector(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.observeRemoteParticipantsSectionOnWebFlow()
}
