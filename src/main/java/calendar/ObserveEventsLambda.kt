/*
 * Collects dayEvents as a flow and emits each map flattened. collectLatest cancels an earlier
 * emission still running.
 */
package calendar

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest

class ObserveEventsLambda(private val viewModel: CalendarViewModel) {

    suspend operator fun invoke(collector: LiveDataScope<List<String>>) {
        viewModel.dayEvents.asFlow().collectLatest(FlattenEventsLambda(collector)::invoke)
    }
}
