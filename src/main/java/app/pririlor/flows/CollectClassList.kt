/*
 * Keeps the ward selector in step with the view model: each emitted ward list goes to the ward
 * adapter, then the selector scrolls to the ward marked selected.
 */
package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun RoomsMenuFragment.CollectClassList() {
    viewModel.wards.collectLatest { wards ->
        (wardAdapter.value as WardAdapter).submitList(wards)
        // If several wards are marked selected, the first one in list order sets the scroll
        // position.
        val selectedIndex = wards.indexOfFirst { it.isSelected }
        binding.rvRoomsMenuWardsSelector.scrollToPosition(selectedIndex)
    }
}

/** [RoomsMenuLoader]'s launch of CollectClassList on the view's scope. */
class CollectClassList(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.CollectClassList()
}
