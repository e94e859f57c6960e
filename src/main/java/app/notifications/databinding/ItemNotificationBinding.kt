/*
 * Binds one notifications list row by hand. The companion inflates the row layout, the constructor
 * finds its three text views, and assigning notification writes the month and day texts. The
 * message text view stays public for the caller to fill.
 */
package app.notifications.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.notifications.model.NotificationItem
import com.branelor.media.R

/**
 * Binding of one row of a school's notifications (layout notifications_list_item): [notification]'s
 * month and day; its text is set by NotificationsAdapter.
 */
class ItemNotificationBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The !! makes construction throw if the inflated layout lacks any of these ids.
     */
    val tvNotificationText: TextView = root.findViewById<TextView>(R.id.tv_notification_text)!!
    private val month: TextView = root.findViewById<TextView>(R.id.tv_notification_month)!!
    private val day: TextView = root.findViewById<TextView>(R.id.tv_notification_day)!!

    var notification: NotificationItem? = null
        set(value) {
            field = value
            // A null notification sets both texts to null, which blanks the row's date.
            month.text = value?.monthInUppercaseMMM
            day.text = value?.dayOfMonth
        }

    /**
     * These stay empty because only the notification setter fills the views, so there is never a
     * pending binding or variable to set.
     */
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNotificationBinding =
            ItemNotificationBinding(inflater.inflate(R.layout.notifications_list_item, parent, attachToParent))
    }
}
