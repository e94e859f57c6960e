package app.calendar.events

import androidx.core.view.isVisible
import app.auth.continuation.FormsSuccessState
import com.branelor.media.events.ui.EventsFragment
import kotlinx.coroutines.flow.collectLatest
import mathutils.isPositive
import numbers.isNotZero
import numbers.isNullOrZero

suspend fun EventsFragment.adapterLoadStateCollector() =
    adapter.loadStateFlow.collectLatest {
        when (it.refresh) {
            is FormsSuccessState -> {
                // The observer is attached only once the list has items, since the event id lookup
                // needs the snapshot. It is added only while no observer is attached.
                if(adapter.itemCount.isNotZero() && !viewModel.refreshState.hasObservers()) {
                    viewModel.refreshState.observe(
                        viewLifecycleOwner,
                        eventsCallback(0)
                    )
                }

                // Exactly one of the list and the empty message is visible.
                requireBinding().rvEventsList.isVisible = adapter.itemCount.isPositive()
                requireBinding().tvEventsEmptyResults.isVisible = adapter.itemCount.isNullOrZero()
            }
            else -> {
            }
        }
    }
