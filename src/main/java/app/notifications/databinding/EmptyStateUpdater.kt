/*
 * Toggles the notification list and the empty-results message from the paging load state and the
 * adapter's item count.
 */
package app.notifications.databinding

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.utils.isNonZero
import numbers.isZero
import com.branelor.media.notifications.ui.NotificationsFragment

class EmptyStateUpdater(
    private val fragment: NotificationsFragment
) {

    suspend fun update(loadState: CombinedLoadStates) {
        // While a refresh is loading or has failed, both views are hidden; after a refresh
        // finishes with 5 items, the list shows and the message stays hidden.
        fragment.binding.rvNotifications.visibility = if (loadState.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isNonZero()) View.VISIBLE else View.GONE
        // The empty message only when the refresh has finished without items.
        fragment.binding.tvEmptyResults.visibility = if (loadState.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isZero()) View.VISIBLE else View.GONE
    }
}
