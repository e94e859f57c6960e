/*
 * Feeds each emitted paging data into the adapter, cancelling any previous submission.
 */
package app.calendar.events

import com.branelor.media.events.ui.EventsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun EventsFragment.eventsFlowCollector() =
    viewModel.pagingFlow.collectLatest { adapter.submitData(it) }
