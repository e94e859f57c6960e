package bindings

import android.view.View
import announcementbinding.AnnouncementItemBinding

/**
 * An Alerts row's binding as the notification center's module mapper makes it for the row's layout
 * (items_notification_center_announcements): the row's [AnnouncementItemBinding], kept on the row.
 */
class ItemsNotificationCenterAnnouncementsBinding(root: View) : AnnouncementItemBinding(root) {
    init {
        root.tag = null
        setRootTag(root)
    }
}
