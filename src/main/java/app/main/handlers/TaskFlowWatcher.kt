package app.main.handlers

import main.MainViewModel

/** Emits a task refresh event. */
class TaskFlowWatcher(private val viewModel: MainViewModel) {

    /**
     * A fresh Any() is emitted each time so repeated task refreshes are never merged.
     */
    suspend fun watch() {
        viewModel.taskRefreshEvents.emit(Any())
    }
}
