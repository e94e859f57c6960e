package notification.announcements

import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectUiState(fragment: NotificationCenterAnnouncementsFragment) {
    val viewModel = fragment.viewModel
    val filterState = viewModel.filterState
    // Every filter emission calls refreshOnLoadState, which registers another adapter listener.
    // collectLatest cancels the run before, which removes that run's listener.
    filterState.collectLatest { refreshOnLoadState(fragment) }
}
