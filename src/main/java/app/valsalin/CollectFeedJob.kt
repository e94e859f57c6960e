/*
 * Recomputes whether the notification banner is visible each time the loading view model's
 * permission-handled flag emits a value.
 */
package app.valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectFeedJob(fragment: ValsaLinFragment) {
    fragment.loadingViewModel.notificationPermissionHandled.collectLatest {
        updateVisibilityJob(fragment, it)
    }
}
