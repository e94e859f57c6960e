/*
 * Wraps an inflated Alerts row: the constructor looks up each view by id once, and the
 * data-binding hooks do nothing, so callers fill the views directly and [viewModel] is only held
 * for them.
 */
package announcementbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.notification.binding.NotificationCenterViewModel
import com.branelor.notification.center.R

/** Binding of an Alerts row (layout items_notification_center_announcements); [viewModel] is the center's. */
open class AnnouncementItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each lookup ends in !!, so a layout missing any of these ids throws NullPointerException
     * while the binding is built.
     */
    val ivAvatar: ImageView = root.findViewById<ImageView>(R.id.iv_avatar)!!
    val authorView: TextView = root.findViewById<TextView>(R.id.author_view)!!
    val timeAgoView: TextView = root.findViewById<TextView>(R.id.time_ago_view)!!
    val tvBadge: TextView = root.findViewById<TextView>(R.id.tv_badge)!!
    val classNameView: TextView = root.findViewById<TextView>(R.id.class_name_view)!!
    val wardNameView: TextView = root.findViewById<TextView>(R.id.ward_name_view)!!
    val wardChip: TextView = root.findViewById<TextView>(R.id.ward_chip)!!
    val contentView: TextView = root.findViewById<TextView>(R.id.content_view)!!
    val attachmentCountView: TextView = root.findViewById<TextView>(R.id.attachment_count_view)!!

    var viewModel: NotificationCenterViewModel? = null

    /**
     * These hooks are no-ops: setVariable reports every variable id as unknown and executeBindings
     * writes nothing, so values reach the views only through the fields.
     */
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * DataBindingUtil.inflate's result is cast to this type, so the mapper must build this class
     * or a subclass for the layout, or the call throws ClassCastException.
     */
    companion object {
        /** Through the data-binding mapper: the module's maps the row's layout to its binding. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnnouncementItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.items_notification_center_announcements, parent, attachToParent)
    }
}
