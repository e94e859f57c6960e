/*
 * Wraps the notification center's inflated layout; the switch, tabs and pager are found once when
 * the binding is built, and each !! throws NullPointerException if its id is absent.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.branelor.notification.center.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout

/** Binding of the notification center (layout fragment_notification_center_h31nc): the unread switch, the tabs, the pager. */
class NotificationCenterBinding(val root: View) {
    val switchUnread: SwitchMaterial = root.findViewById<SwitchMaterial>(R.id.switch_unread)!!
    val tabs: TabLayout = root.findViewById<TabLayout>(R.id.tabs)!!
    val pager: ViewPager2 = root.findViewById<ViewPager2>(R.id.pager)!!

    companion object {
        /**
         * With attachToParent true and a non-null parent, the view the inflater returns, and so
         * root, is parent itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            NotificationCenterBinding(inflater.inflate(R.layout.fragment_notification_center_h31nc, parent, attachToParent))
    }
}
