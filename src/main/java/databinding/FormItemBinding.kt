/*
 * Looks up the five views of one form row when the binding is built. Nothing is bound, so the
 * binding overrides do nothing and never report pending work.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.forms.R

/**
 * Binding of one form of the rooms forms lists (layout form_item_h36forms): the row, the name,
 * the unseen badge, the close date and the arrow.
 */
class FormItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The !! makes a layout missing any of these ids throw at construction rather than later.
     */
    val clItemForm: View = root.findViewById<View>(R.id.cl_item_form)!!
    val tvItemFormName: TextView = root.findViewById<TextView>(R.id.tv_item_form_name)!!
    val tvItemFormStatus: TextView = root.findViewById<TextView>(R.id.tv_item_form_status)!!
    val tvItemFormCloseDate: TextView = root.findViewById<TextView>(R.id.tv_item_form_close_date)!!
    val ivItemFormArrow: ImageView = root.findViewById<ImageView>(R.id.iv_item_form_arrow)!!

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /**
         * JvmStatic lets Java callers write FormItemBinding.inflate. attachToParent goes straight
         * to the inflater, so with true and a non-null parent the row is added during inflation.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FormItemBinding =
            FormItemBinding(inflater.inflate(R.layout.form_item_h36forms, parent, attachToParent))
    }
}
