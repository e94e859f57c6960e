/*
 * Navigation command that pairs a fixed action id with a bundle carrying one time zone string.
 */
package app.notifications.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.media.settings.R

data class TimeZoneListNavAction(
    val timeZone: String
) : NavDirections {

    override val actionId: Int
        get() = R.id.actionNotificationsFragmentToTimezoneListFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // A new Bundle is built on every read, with the value stored under the key "timeZone".
            putString("timeZone", timeZone)
        }

    override fun toString(): String =
        "ActionNotificationsFragmentToTimezoneListFragment(timeZone=$timeZone)"
}
