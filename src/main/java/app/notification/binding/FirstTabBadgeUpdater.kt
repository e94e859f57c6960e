/*
 * Writes the messages count into tab 0's label through a formatted string resource, and does
 * nothing if there is no tab at that index.
 */
package app.notification.binding

import com.branelor.notification.center.R
import com.branelor.notification.center.ui.NotificationCenterFragment

/** Updates the first tab's badge count. */
class FirstTabBadgeUpdater(private val fragment: NotificationCenterFragment) {

    suspend fun update(messages: Int) {
        val tabs = fragment.binding.tabs
        tabs.getTabAt(0)?.text = fragment.getString(R.string.messages_with_badge_count, messages)
    }
}
