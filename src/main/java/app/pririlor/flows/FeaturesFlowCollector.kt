package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects latest value; only a true value opens the web section, false emissions are ignored.
 */
suspend fun RoomsMenuFragment.observeRemoteParticipantsSectionOnWebFlow() = viewModel.observeRemoteParticipantsSectionOnWebSharedFlow.collectLatest { if (it) navigateToWebSection(2132018795, 2132018856) }
