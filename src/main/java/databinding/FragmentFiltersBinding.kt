/*
 * Holds the filters sheet's chip group, looked up once at construction, and a view model slot that
 * nothing here reads.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.layout.filters.FiltersViewModel
import com.branelor.app.R
import com.google.android.material.chip.ChipGroup

/** Binding of the filters sheet (layout filters_dialog): the group of filter chips; nothing is bound from [viewModel]. */
class FragmentFiltersBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    val chipGroup: ChipGroup = root.findViewById<ChipGroup>(R.id.chip_group)!!
    var viewModel: FiltersViewModel? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /**
         * The private constructor makes this the one way to build the binding. attachToParent is
         * passed to the inflater, so a true value adds the sheet to parent at once.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFiltersBinding =
            FragmentFiltersBinding(inflater.inflate(R.layout.filters_dialog, parent, attachToParent))
    }
}
