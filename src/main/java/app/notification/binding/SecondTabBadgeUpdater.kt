/*
 * Puts the alerts count into tab 1's label through a formatted string resource, and does nothing
 * if that tab does not exist.
 */
package app.notification.binding

import com.branelor.notification.center.R
import com.branelor.notification.center.ui.NotificationCenterFragment

class SecondTabBadgeUpdater(private val fragment: NotificationCenterFragment) {

    suspend fun update(count: Int) {
        val tabs = fragment.binding.tabs
        tabs.getTabAt(1)?.text = fragment.getString(R.string.alerts_with_badge_count, count)
    }
}
