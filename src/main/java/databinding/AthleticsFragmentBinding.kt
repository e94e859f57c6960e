package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import athletics.ui.AthleticsViewModel
import com.branelor.calendar.ui.CalendarView
import com.branelor.media.athletics.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Binding of the athletics screen (layout fragment_athletics): the app bar with its toolbar (the
 * section's name, the calendar item), the date picker and the toolbar's shadow; the list of scores
 * in its container, the text shown when there are none and the filter button. Nothing is bound from
 * [viewModel].
 */
class AthleticsFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val contentLayout: ViewGroup = root.findViewById<ViewGroup>(R.id.content_layout)!!
    val appBar: AppBarLayout = root.findViewById<AppBarLayout>(R.id.app_bar)!!
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    val toolbarTitle: TextView = root.findViewById<TextView>(R.id.toolbar_title)!!
    val calendarView: CalendarView = root.findViewById<CalendarView>(R.id.calendar_view)!!
    val toolbarShadow: View = root.findViewById<View>(R.id.toolbar_shadow)!!
    val recyclerContainer: View = root.findViewById<View>(R.id.recycler_container)!!
    val rvAthletics: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_athletics)!!
    val emptyStateView: View = root.findViewById<View>(R.id.empty_state_view)!!
    val fabOpenFilters: ExtendedFloatingActionButton = root.findViewById<ExtendedFloatingActionButton>(R.id.fab_open_filters)!!
    var viewModel: AthleticsViewModel? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
