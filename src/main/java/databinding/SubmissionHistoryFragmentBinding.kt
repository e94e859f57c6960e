/*
 * Finds the toolbar and the entries list by id in the given root at construction. It throws a
 * NullPointerException if either id is absent, and it carries a view model slot.
 */
package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.assignment.SubmissionHistoryViewModel
import com.branelor.app.R
import com.google.android.material.appbar.MaterialToolbar

/** Binding of the submission history screen (layout submission_history_fragment): the toolbar and the entries. */
class SubmissionHistoryFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)!!

    /**
     * This is a plain property, not a bound variable. Assigning it starts no rebinding, and no
     * view reads it here.
     */
    var vm: SubmissionHistoryViewModel? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
