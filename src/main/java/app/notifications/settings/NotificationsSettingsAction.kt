/*
 * Acts as a no-argument callback for the notification dialogs, with its effect chosen by kind.
 * Kind 0 records in shared preferences that the configuration instruction was seen. Any other kind
 * opens the system notification settings through the fragment's push permission helper.
 */
package app.notifications.settings

import com.branelor.core.ui.PushNotificationPermission
import com.branelor.media.settings.ui.NotificationsSettingsFragment

class NotificationsSettingsAction(
    private val fragment: NotificationsSettingsFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val editor = fragment.viewModel.sharedPreferencesManager.sharedPreferences.edit()
                editor.putBoolean("configure_settings_seen", true)
                // apply() writes asynchronously, so a read made straight afterwards through the
                // same preferences already sees true.
                editor.apply()
            }

            1 -> fragment.pushPermission.openNotificationSettings(fragment.requireContext())
            else -> fragment.pushPermission.openNotificationSettings(fragment.requireContext())
        }
    }
}
