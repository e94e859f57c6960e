package app.formsbinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.branelor.app.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton

/**
 * Binding of the school's forms tab (layout forms_fragment): the app bar with the section's title,
 * the container the form's fields are built into, and the overlay shown while sending with its
 * status button.
 */
class FormsFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val ablForms: AppBarLayout = root.findViewById<AppBarLayout>(R.id.abl_forms)!!
    val tvFormsTitle: TextView = root.findViewById<TextView>(R.id.tv_forms_title)!!
    val clFormsFragmentContainer: ConstraintLayout = root.findViewById<ConstraintLayout>(R.id.cl_forms_fragment_container)!!
    val animatedView: View = root.findViewById<View>(R.id.animated_view)!!
    val mbFormsStatus: MaterialButton = root.findViewById<MaterialButton>(R.id.mb_forms_status)!!

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
