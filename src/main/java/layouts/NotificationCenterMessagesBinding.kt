/*
 * Wraps the Messages tab: the same list layout as the Alerts binding, with the same ids under
 * other field names, each view found once at construction.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.EmptyCardBinding
import com.branelor.notification.center.R

/** Binding of the Messages tab (layout fragment_notification_center_list_h31nc), as the Alerts tab's. */
class NotificationCenterMessagesBinding(val root: View) {
    val swipeRefresh: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
    val rvMessages: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_list)!!
    /**
     * The view found under layout_empty is handed to EmptyCardBinding; !! throws
     * NullPointerException first if it is absent.
     */
    val includedEmpty = EmptyCardBinding(root.findViewById<View>(R.id.layout_empty)!!)
    val wlpProgressList: ProgressBar = root.findViewById<ProgressBar>(R.id.wlp_progress_list)!!

    companion object {
        /**
         * When attachToParent is true and parent is non-null, root is the parent that the inflater
         * returns.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            NotificationCenterMessagesBinding(inflater.inflate(R.layout.fragment_notification_center_list_h31nc, parent, attachToParent))
    }
}
