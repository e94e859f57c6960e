/*
 * Toggles the messages list, its empty view and its progress bar from the adapter's refresh load
 * state.
 */
package messages

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import extensions.hasItems
import utils.isEmpty

class UiStateCollector(private val fragment: NotificationCenterMessagesFragment) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(loadStates: CombinedLoadStates) {

        // The list and the empty view show only while refresh is NotLoading, split by item count,
        // so an Error refresh hides all three. binding must be non-null, so this runs only while
        // the view exists.
        fragment.binding!!.rvMessages.isVisible = loadStates.refresh is LoadState.NotLoading && fragment.adapter.itemCount.hasItems()
        fragment.binding!!.includedEmpty.root.isVisible = loadStates.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isEmpty()
        fragment.binding!!.wlpProgressList.isVisible = loadStates.refresh is LoadState.Loading
    }

}
