/*
 * Looks up the behavior list's four views by id once, at construction, in whatever root it is
 * given. Each layout it is built on must therefore contain all four ids.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.R
import com.branelor.core.ui.customviews.WaitListProgress

/**
 * Binding of a behavior tab's list (layouts student_overview_fragment and
 * behavior_activity_log_fragment): the pull-to-refresh list, its loading placeholder and the
 * not-loaded message; nothing is bound.
 */
class RefreshListBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * A missing id makes !! throw a NullPointerException in the constructor. The binding therefore
     * never exists half-filled.
     */
    val swipeRefresh: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.behavior_swipe_refresh)!!
    val listView: RecyclerView = root.findViewById<RecyclerView>(R.id.behavior_list_view)!!
    val shimmerFrameLayout: WaitListProgress = root.findViewById<WaitListProgress>(R.id.behavior_shimmer)!!
    val notLoadedLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.behavior_not_loaded)!!

    /**
     * With 0 observables and no variables, a bindings pass has nothing to apply, and changes to
     * the views come from the holder calling them directly.
     */
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
