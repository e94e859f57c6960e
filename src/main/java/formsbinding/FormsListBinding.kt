package formsbinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.sytalix.R

/**
 * Binding of the forms v2 list (layout forms_v2_list_fragment_v2list): the toolbar's title, the
 * search, the forms and the text shown instead of them.
 */
class FormsListBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbarTitle: TextView = root.findViewById<TextView>(R.id.toolbar_title)!!
    val searchView: SearchView = root.findViewById<SearchView>(R.id.search_view)!!
    val rvFormsList: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_forms_list)!!
    val formsNoPosts: TextView = root.findViewById<TextView>(R.id.forms_no_posts)!!

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
