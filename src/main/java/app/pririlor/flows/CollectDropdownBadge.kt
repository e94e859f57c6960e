/*
 * Shows the class dropdown badge while the view model reports loading and hides it otherwise, so
 * the badge follows the latest loading value.
 */
package app.pririlor.flows

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun RoomsMenuFragment.CollectDropdownBadge() {
    viewModel.loading.collectLatest { loading ->
        with(binding) {
            // The isVisible setter switches between VISIBLE and GONE, so a hidden badge takes up
            // no layout space.
            vRoomsMenuSelectClassDropdownBadge.isVisible = loading
        }
    }
}

/** [RoomsMenuLoader]'s launch of CollectDropdownBadge on the view's scope. */
class CollectDropdownBadge(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.CollectDropdownBadge()
}
