package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine body that collects [DashboardViewModel.hasUnseenContent].
 *
 * Each emitted value is passed to [RoomsMenuBadgeCoroutine].
 *
 * @param fragment The rooms menu fragment.
 */
class RoomsMenuCollectCoroutine(private val fragment: RoomsMenuFragment) {

    /**
     * Collects [DashboardViewModel.hasUnseenContent] and passes each value to
     * [RoomsMenuBadgeCoroutine].
     */
    suspend fun invokeSuspend() {
        // With collectLatest, a badge update that is still running is cancelled when a newer value
        // arrives.
        fragment.viewModel.hasUnseenContent
            .collectLatest {
                RoomsMenuBadgeCoroutine(fragment).invokeSuspend(it)
            }
    }
}
