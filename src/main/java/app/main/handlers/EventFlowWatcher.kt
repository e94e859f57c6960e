/*
 * Emits a placeholder object into the view model's refresh events.
 */
package app.main.handlers

import main.MainViewModel

/** Emits a refresh event. */
class EventFlowWatcher(private val viewModel: MainViewModel) {

    suspend fun watch() {
        viewModel.refreshEvents.emit(Any())
    }
}
