package footers

import android.view.View
import androidx.databinding.ViewDataBinding
import app.layout.filters.FiltersViewModel

/**
 * Binding of the filters sheet's footer (layout filters_dialog_done_button): its button asks for
 * no filter, through [viewModel]'s query (an empty one).
 */
class FiltersFooterBinding(root: View) : ViewDataBinding(null, root, 0) {
    var viewModel: FiltersViewModel? = null

    init {
        root.setOnClickListener { viewModel?.mutableQuery?.setValue("") }
    }

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
