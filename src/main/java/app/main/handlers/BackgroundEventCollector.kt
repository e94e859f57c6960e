package app.main.handlers

import com.branelor.app.main.activity.MainActivity

/** Collects section state updates for the activity. */
class BackgroundEventCollector(private val activity: MainActivity) {

    suspend fun collect() {
        // Suspends for as long as the flow runs, forwarding every section state to the activity.
        activity.mainViewModel.sectionsState.collect { state -> activity.onSectionStateChanged(state) }
    }
}
