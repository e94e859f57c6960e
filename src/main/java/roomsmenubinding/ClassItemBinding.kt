package roomsmenubinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branelor.pririlor.R

/** A class row of the rooms menu's class selector (layout rooms_menu_class_item): name, unseen badge, check icon. */
class ClassItemBinding(val root: View) {
    val label: TextView = root.requireViewById(R.id.label)
    val tvRoomsMenuClassNotificationsBadge: View = root.requireViewById(R.id.tv_rooms_menu_class_notifications_badge)
    val checkIcon: ImageView = root.requireViewById(R.id.check_icon)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ClassItemBinding(inflater.inflate(R.layout.rooms_menu_class_item, parent, attachToParent))
    }
}
