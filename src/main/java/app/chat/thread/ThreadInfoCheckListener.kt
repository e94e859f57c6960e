/*
 * Routes one checked-change callback by kind to one of several screens. Kind 0 sends the new state
 * to the thread info view model as a translation toggle. Kinds 1 and 2 save the email preference
 * for announcements or for chat. Kind 3 switches the notification center filter and records a
 * view. Any other kind drives a chip. The target is cast to the type its kind expects, so a kind
 * paired with the wrong target throws ClassCastException on the first change.
 */
package app.chat.thread

import android.widget.CompoundButton
import app.measurement.bridge.TaskDispatcher
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.branelor.notification.center.ui.NotificationCenterFragment
import com.google.android.gms.internal.measurement.q1_2
import com.google.android.material.chip.Chip
import filters.ActivityFilter

class ThreadInfoCheckListener(
    private val kind: Int,
    private val target: Any,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as ThreadInfoFragment
                fragment.viewModel.onAction(ToggleTranslationAction(isChecked))
            }

            1 -> (target as AnnouncementsNotificationsFragment).viewModel.setNotificationPreference(
                "rooms-announcements",
                "email",
                isChecked,
            )

            2 -> (target as MessagesNotificationsFragment).viewModel.setNotificationPreference(
                "rooms-chat",
                "email",
                isChecked,
            )

            3 -> {
                val fragment = target as NotificationCenterFragment
                // Checked selects the unread filter, and unchecked goes back to the unspecified
                // one.
                val selected = if (isChecked) {
                    ActivityFilter.ACTIVITY_FILTER_UNREAD
                } else {
                    ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED
                }
                fragment.viewModel.filterState.l(selected)
                // This tracking call runs on every toggle, whether the switch was turned on or
                // off.
                fragment.viewModel.trackNotificationCenterViewed()
            }

            else -> {
                val chip = target as Chip
                // When M is null, this block is skipped and only L is notified below.
                chip.M?.let { dispatcher ->
                    val manager = (dispatcher as TaskDispatcher).group as q1_2
                    val added = if (isChecked) {
                        manager.a(chip)
                    } else {
                        manager.f(chip, manager.c)
                    }
                    // The Boolean from either branch decides whether e is then called.
                    if (added) {
                        ((dispatcher as TaskDispatcher).group as q1_2).e()
                    }
                }
                // This runs whether or not M was null, and forwards the original button and state.
                chip.L?.onCheckedChanged(button, isChecked)
            }
        }
    }
}
