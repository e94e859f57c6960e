package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import destinations.HomeDestination

/**
 * Coroutine body that forwards a selected destination to the view model.
 *
 * @param fragment The [RoomsMenuFragment] whose view model is used.
 * @param type     The selected [HomeDestination].
 */
class RoomsMenuNotifyCoroutine(
    private val fragment: RoomsMenuFragment, private val type: HomeDestination
) {
    /** Passes [type] to [DashboardViewModel.notifyType]. */
    suspend fun invokeSuspend() {
        // This runs on whatever dispatcher the caller's coroutine uses.
        fragment.viewModel.notifyType(type)
    }
}
