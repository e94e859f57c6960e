/*
 * Feeds each CombinedLoadStates from the fragment's adapter into a NotificationCenterLoader built
 * with a null second argument. The unchecked cast lets it be used as the collector.
 */
package app.notification.binding

import androidx.paging.CombinedLoadStates
import com.branelor.notification.center.ui.NotificationCenterFragment
import kotlinx.coroutines.flow.collectLatest

class ObserveLoadStates(private val fragment: NotificationCenterFragment) {

    @Suppress("UNCHECKED_CAST")
    suspend fun observe() {
        with(fragment) {
            adapter.loadStateFlow.collectLatest(
                NotificationCenterLoader(this, null) as suspend (CombinedLoadStates) -> Unit
            )
        }
    }
}
