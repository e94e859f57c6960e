/*
 * Wraps the Alerts tab's inflated list layout, finding each view once at construction, so a layout
 * lacking one of the ids fails there, not at first use.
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

/** Binding of the Alerts tab (layout fragment_notification_center_list_h31nc): the rows, the empty card, the progress. */
class AnnouncementsFragmentBinding(val root: View) {
    /**
     * Each !! throws NullPointerException when root holds no view with the id.
     */
    val swipeRefresh: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
    val rvAnnouncements: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_list)!!
    val layoutEmpty = EmptyCardBinding(root.findViewById<View>(R.id.layout_empty)!!)
    val wlpProgressList: ProgressBar = root.findViewById<ProgressBar>(R.id.wlp_progress_list)!!

    companion object {
        /**
         * With attachToParent true and a non-null parent, LayoutInflater returns parent, which
         * then becomes root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AnnouncementsFragmentBinding(inflater.inflate(R.layout.fragment_notification_center_list_h31nc, parent, attachToParent))
    }
}
