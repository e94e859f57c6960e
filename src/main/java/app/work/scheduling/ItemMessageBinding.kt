/*
 * Looks up the nine child views of one Messages row once, when the binding is built, so whoever
 * fills the row can set them without searching again; bind only wraps the constructor.
 */
package app.work.scheduling

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branelor.notification.center.R

/** Binding of a Messages row of the notification center (layout item_message). */
class ItemMessageBinding(val root: View) {
    /**
     * Each lookup ends in !!, so a root lacking any one of these ids throws a NullPointerException
     * here, while the binding is built.
     */
    val tvParticipants: TextView = root.findViewById<TextView>(R.id.tv_participants)!!
    val vDivider: View = root.findViewById<View>(R.id.v_divider)!!
    val ivAuthorAvatar: ImageView = root.findViewById<ImageView>(R.id.iv_author_avatar)!!
    val tvAuthorName: TextView = root.findViewById<TextView>(R.id.tv_author_name)!!
    val tvContent: TextView = root.findViewById<TextView>(R.id.tv_content)!!
    val tvBadge: TextView = root.findViewById<TextView>(R.id.tv_badge)!!
    val tvPublishedAt: TextView = root.findViewById<TextView>(R.id.tv_published_at)!!
    val chipClassName: TextView = root.findViewById<TextView>(R.id.chip_class_name)!!
    val chipWards: TextView = root.findViewById<TextView>(R.id.chip_wards)!!

    companion object {
        /**
         * Inflates nothing; root must already hold these views.
         */
        fun bind(root: View) = ItemMessageBinding(root)
    }
}
