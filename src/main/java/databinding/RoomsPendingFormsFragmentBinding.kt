/*
 * Finds the pending tab's four views by id in the given root when it is constructed. It also
 * offers a listener slot that nothing in the binding reads.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.forms.R
import com.branelor.forms.ui.RoomsPendingFormsFragment

/**
 * Binding of the pending forms tab (layout rooms_pending_forms_fragment): the search, the list
 * under pull to refresh and the no-results message; [listener] is the tab.
 */
class RoomsPendingFormsFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each lookup runs during construction. A layout lacking the id makes !! throw a
     * NullPointerException, so construction fails there.
     */
    val searchView: SearchView = root.findViewById<SearchView>(R.id.search_view)!!
    val swipeRefresh: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
    val rvPendingForms: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_pending_forms)!!
    val tvFormsEmptySearch: TextView = root.findViewById<TextView>(R.id.tv_forms_empty_search)!!

    /**
     * Starts null and is only stored. The binding calls nothing on it, so setting or clearing it
     * changes no view by itself.
     */
    var listener: RoomsPendingFormsFragment? = null

    /**
     * setVariable returns false for every id, so generic variable setting through the base class
     * has no effect on this binding.
     */
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
