package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.forms.R

/**
 * Binding of the rooms form details screen (layout rooms_forms_details_fragment): the toolbar, the
 * description card with its "See more", buttons and privacy link, the progress indicator, the
 * questions' list and the approve button; [listener] is the screen.
 */
class RoomsFormsDetailsFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val card: View = root.findViewById<View>(R.id.card)!!
    val expandableText: ExpandableTextView = root.findViewById<ExpandableTextView>(R.id.expandable_text)!!
    val tvSeeMore: TextView = root.findViewById<TextView>(R.id.tv_see_more)!!
    val privacyPolicy: TextView = root.findViewById<TextView>(R.id.tv_privacy_policy)!!
    val progressIndicatorContainer: View = root.findViewById<View>(R.id.progress_indicator_container)!!
    val detailsButton: Button = root.findViewById<Button>(R.id.details_button)!!
    val shareButton: Button = root.findViewById<Button>(R.id.share_button)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)!!
    val approveButton: Button = root.findViewById<Button>(R.id.approve_button)!!

    var listener: Fragment? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
