package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.branelor.forms.R
import com.branelor.forms.ui.RoomsFormsFragment
import com.google.android.material.tabs.TabLayout

/**
 * Binding of the rooms forms screen (layout rooms_forms_fragment): the list part (the tabs over
 * the pager) and the empty state; [listener] is the screen.
 */
class RoomsFormsFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val clFormsList: View = root.findViewById<View>(R.id.cl_forms_list)!!
    val clEmptyForms: View = root.findViewById<View>(R.id.cl_empty_forms)!!
    val tabs: TabLayout = root.findViewById<TabLayout>(R.id.tabs)!!
    val pager: ViewPager2 = root.findViewById<ViewPager2>(R.id.pager)!!

    var listener: RoomsFormsFragment? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
