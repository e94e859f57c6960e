/*
 * Suspends while collecting the adapter's load states. For every emitted state it recomputes three
 * visibility flags from the refresh state and itemCount. collectLatest cancels an unfinished block
 * when a newer state arrives.
 */
package notification.announcements

import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import nullables.isNullOrZero
import numbers.isPositive

/**
 * Adapter load state collector for NotificationCenterAnnouncementsFragment.
 * Toggles rvAnnouncements, the empty layout and wlpProgressList from the refresh state.
 */
class AdapterFlowCollector(
    private val fragment: NotificationCenterAnnouncementsFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow
            .collectLatest { data ->
                val binding = fragment.binding

                // Shown only when refresh is NotLoading and there is at least one item.
                binding.rvAnnouncements.isVisible =
                    data.refresh is LoadState.NotLoading &&
                    fragment.adapter.itemCount.isPositive()
                // On Error the list hides even if items exist and this layout shows, so the list
                // and the empty layout are never visible together.
                binding.layoutEmpty.root.isVisible =
                    (data.refresh is LoadState.NotLoading &&
                        fragment.adapter.itemCount.isNullOrZero()) ||
                    data.refresh is LoadState.Error
                // During Loading, both the list and the empty layout are hidden, leaving only this
                // view.
                binding.wlpProgressList.isVisible =
                    data.refresh is LoadState.Loading
            }
    }
}
