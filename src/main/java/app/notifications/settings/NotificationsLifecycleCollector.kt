/*
 * Runs the combined rooms collection each time the fragment reaches STARTED, and cancels it
 * whenever the lifecycle falls below STARTED.
 */
package app.notifications.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.settings.ui.NotificationsSettingsFragment

internal suspend fun collectNotificationsLifecycle(fragment: NotificationsSettingsFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectCombinedRooms(fragment)
    }
}
