/*
 * Acts as a one-argument callback whose kind decides how a value from the settings fragment is
 * handled. Kind 0 shows the configuration instruction until its seen flag is stored. Kind 1 fills
 * the summary from a list size, or with the off text when notifications are not permitted. Kinds 2
 * and 3 open the permission-denied dialog, whose action leads to the system notification settings.
 * Any other kind, given true, updates the summary from the group count, hides the
 * missing-notifications card and starts the time zone dialog coroutine.
 */
package app.notifications.settings

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.branelor.core.ui.InstructionDialog
import com.branelor.core.ui.PermissionDialog
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import util.CollectionUtils
import com.branelor.media.settings.R
import app.ui.controls.ViewUtils
import kotlinx.coroutines.launch

class NotificationsSettingsHandler(
    private val fragment: NotificationsSettingsFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Both branches show the same dialog and differ only in the action's kind.
     * NotificationsSettingsAction handles kinds 1 and 2 alike, by opening the system notification
     * settings.
     */
    fun onSelected(s: String) {
        when (kind) {
            2 ->
                PermissionDialog.show(
                    fm = fragment.parentFragmentManager,
                    title = fragment.getString(R.string.branelor_alert_permission_denied_on_devices_level_header),
                    description = fragment.getString(R.string.branelor_alert_permission_denied_on_devices_level_description),
                    icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_notifications_black_24dp),
                    positiveButtonLabel = fragment.getString(R.string.branelor_common_cancel),
                    negativeButtonLabel = fragment.getString(R.string.branelor_set_permission),
                    permissionAction = NotificationsSettingsAction(fragment, 1),
                )

            else ->
                PermissionDialog.show(
                    fm = fragment.parentFragmentManager,
                    title = fragment.getString(R.string.branelor_alert_permission_denied_on_devices_level_header),
                    description = fragment.getString(R.string.branelor_alert_permission_denied_on_devices_level_description),
                    icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_notifications_black_24dp),
                    positiveButtonLabel = fragment.getString(R.string.branelor_common_cancel),
                    negativeButtonLabel = fragment.getString(R.string.branelor_set_permission),
                    permissionAction = NotificationsSettingsAction(fragment, 2),
                )
        }
    }

    /**
     * The type of p0 depends on kind: Boolean for kind 0 and the default branch, a list for kind
     * 1, and a String for kinds 2 and 3. A mismatch throws ClassCastException.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val it = p0 as Boolean
                // The instruction dialog appears only while the seen flag is false. Its action is
                // NotificationsSettingsAction kind 0, which stores the flag, so later calls show
                // nothing.
                if (!fragment.viewModel.sharedPreferencesManager.sharedPreferences.getBoolean(
                        "configure_settings_seen",
                        false,
                    )
                ) {
                    InstructionDialog.show(
                        fm = fragment.parentFragmentManager,
                        title = fragment.getString(R.string.branelor_common_instruction_title),
                        description = fragment.getString(R.string.branelor_alert_configuration_instruction_description),
                        action = NotificationsSettingsAction(fragment, 0),
                    )
                }
            }

            1 -> {
                val it = p0 as List<String?>
                fragment.binding.summary.text =
                    if (!ViewUtils.hasNotificationPermission(NotificationManagerCompat.from(fragment.requireContext()))) {
                        fragment.resources.getString(R.string.alert_level_off_summary_text)
                    } else {
                        // The size both picks the plural form and fills the placeholder. In
                        // English, a list of 3 selects the "other" form with 3 in it, and a list
                        // of 1 selects the "one" form.
                        val size = it.size
                        fragment.resources.getQuantityString(
                            R.plurals.notifications_snackbar_to_opt_in,
                            size,
                            size,
                        )
                    }
            }

            2 -> onSelected(p0 as String)
            3 -> onSelected(p0 as String)
            else -> {
                // False is ignored, leaving the summary and the card as they are.
                if (p0 as Boolean) {
                    // A null groups value counts as 0, which still selects a plural form for the
                    // summary.
                    val b02 = CollectionUtils.orZero(
                        fragment.viewModel.groupsLiveData
                            .value
                            ?.size,
                    )
                    fragment.binding.summary.text =
                        fragment.resources.getQuantityString(
                            R.plurals.notifications_snackbar_to_opt_in,
                            b02,
                            b02,
                        )
                    // 8 is View.GONE, so the card also gives up its space in the layout.
                    fragment.binding.cvMissingNotifications
                        .setVisibility(8)
                    // The coroutine runs in the fragment's lifecycleScope, so destroying the
                    // fragment cancels it.
                    fragment.lifecycleScope.launch { ShowTimeZoneDialogCoroutine(fragment)() }
                }
            }
        }
    }
}
