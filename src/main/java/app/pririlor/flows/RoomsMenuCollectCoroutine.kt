package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that collects [DashboardViewModel.hasUnseenContent].
 *
 * Each emitted value is passed to [RoomsMenuBadgeCoroutine].
 *
 * @param fragment The rooms menu fragment.
 */
class RoomsMenuCollectCoroutine(private val fragment: RoomsMenuFragment) : suspend (CoroutineScope) -> Unit {

    /** [RoomsMenuLoader]'s launch of it on the view's scope. */
    constructor(fragment: RoomsMenuFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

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
