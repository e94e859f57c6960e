/*
 * Combines the view model's rooms chat and announcements enabled flows through
 * RoomsNotificationsTransform and collects the result. combine emits only after both flows have
 * produced a value, and collect() discards each combined value.
 */
package app.notifications.settings

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend fun CoroutineScope.collectCombinedRooms(fragment: NotificationsSettingsFragment) {
    combine(
        fragment.viewModel.roomsChatEnabledFlow,
        fragment.viewModel.roomsAnnouncementsEnabledFlow,
        RoomsNotificationsTransform(fragment),
    )
        .collect()
}
