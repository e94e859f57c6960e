package app.notifications.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of a school's notifications screen (layout notifications_fragment): the toolbar (the
 * section's name), the list and the text shown when there are no notifications.
 */
class NotificationsFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    val rvNotifications: RecyclerView = root.findViewById<RecyclerView>(R.id.rv_notifications)!!
    val tvEmptyResults: TextView = root.findViewById<TextView>(R.id.tv_empty_results)!!

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
