/*
 * Wraps the classwork screen's root, finding each view by id once, at construction. Each lookup
 * ends in !!, so a root lacking any of these ids throws NullPointerException while the binding is
 * built. The data-binding methods do nothing: no variable is accepted and nothing is ever pending,
 * so classworkViewModel is only a field the screen may set, and no view follows it.
 */
package classworkbinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attachments.ui.ClassworkViewModel
import com.branelor.app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout

/**
 * Binding of the classwork list (layout classwork_list_fragment): the toolbar, the title, the
 * filter tabs, the list under pull to refresh, the empty text, and the error state with its try
 * again button.
 */
class ClassworkListBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    @JvmField val titleText: TextView = root.findViewById<TextView>(R.id.title_text)!!
    val tabLayoutId: TabLayout = root.findViewById<TabLayout>(R.id.tab_layout_id)!!
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
    val classworkItemsRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.classwork_items_recycler_view)!!
    val emptyText: TextView = root.findViewById<TextView>(R.id.classwork_empty_text)!!
    val errorLayout: View = root.findViewById<View>(R.id.classwork_error_layout)!!
    val tryAgainButton: View = root.findViewById<View>(R.id.try_again_button)!!

    var classworkViewModel: ClassworkViewModel? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    /**
     * Returns false for any id, so the generic setVariable path cannot set classworkViewModel;
     * assign the field instead.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
