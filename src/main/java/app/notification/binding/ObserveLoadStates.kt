package app.notification.binding

import com.branelor.notification.center.ui.NotificationCenterFragment
import kotlinx.coroutines.flow.collectLatest

class ObserveLoadStates(private val fragment: NotificationCenterFragment) {

    suspend fun observe() {
        with(fragment) {
            // Each adapter load-state change takes the Alerts count from the current source (the
            // body of NotificationCenterLoader, the decompiled form of this lambda).
            adapter.loadStateFlow.collectLatest {
                viewModel.refreshUnreadCount(false)
            }
        }
    }
}
