/*
 * Wraps an already inflated view in a data binding that has no variables or observed fields, so
 * its binding calls do nothing.
 */
package bindings

import android.view.View
import androidx.databinding.ViewDataBinding

/** Binding of the notification center's empty card (layout empty_card). */
class EmptyCardBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
