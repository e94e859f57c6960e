/*
 * Holds the dining screen's views, looked up once by id when the binding is built; any missing
 * view throws then, through the non-null assertions. The three meal texts are private and change
 * only through the selectedMenu setter. The data-binding hooks below do nothing, so the caller
 * sets viewModel and selectedMenu itself.
 */
package app.dining.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dining.model.CounterItem
import app.dining.ui.DiningViewModel
import com.branelor.media.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of the dining screen (layout fragment_dining): the toolbar (the section's name, the meal
 * filter item), the days list beside the chosen day's meals ([selectedMenu]: breakfast, lunch,
 * dinner), the disclaimer link under them and the text shown when there are no menus.
 */
class DiningFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    val clDiningFragment: View = root.findViewById<View>(R.id.cl_dining_fragment)!!
    val rvDiningFragment: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_dining_fragment)!!
    val verticalSeparator: View = root.findViewById<View>(R.id.vertical_separator)!!
    val nsvDining: NestedScrollView = root.findViewById<NestedScrollView>(R.id.nsv_dining)!!
    val clDiningFragmentDetails: View = root.findViewById<View>(R.id.cl_dining_fragment_details)!!
    val btnDiningDisclaimer: Button = root.findViewById<Button>(R.id.btn_dining_disclaimer)!!
    val tvDiningFragmentNoPosts: TextView = root.findViewById<TextView>(R.id.tv_dining_fragment_no_posts)!!
    /**
     * Private so the meal texts can't drift from selectedMenu.
     */
    private val breakfast: TextView = root.findViewById<TextView>(R.id.tv_dining_breakfast)!!
    private val lunch: TextView = root.findViewById<TextView>(R.id.tv_dining_lunch)!!
    private val dinner: TextView = root.findViewById<TextView>(R.id.tv_dining_dinner)!!
    var viewModel: DiningViewModel? = null

    /**
     * Setting null clears all three meal texts to empty, as a TextView shows null text.
     */
    var selectedMenu: CounterItem? = null
        set(value) {
            // The field is stored before the views are written, so a read of selectedMenu during
            // those writes already sees the new day.
            field = value
            breakfast.text = value?.breakfast
            lunch.text = value?.lunch
            dinner.text = value?.dinner
        }

    /**
     * No bindable variables exist: setVariable accepts none and nothing is ever pending, so
     * invalidateAll and executeBindings have nothing to refresh.
     */
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
