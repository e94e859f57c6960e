/*
 * Passes each time zone list from the view model's state to collectTimezoneList. collectLatest
 * restarts the handling whenever a newer list arrives.
 */
package app.notifications.settings

import com.branelor.media.settings.ui.TimezoneListFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectTimezoneState(fragment: TimezoneListFragment) {
    fragment.viewModel.state.collectLatest { list ->
        collectTimezoneList(fragment, list)
    }
}
