/*
 * Hands each auth state to MessageUpdated. collectLatest cancels unfinished handling of a state
 * when a newer one arrives.
 */
package app.notifications.settings

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectNotificationsState(fragment: NotificationsSettingsFragment) {
    fragment.viewModel.authStateFlow.collectLatest(MessageUpdated(fragment))
}
