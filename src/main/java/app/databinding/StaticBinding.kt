package app.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** A binding whose layout has no expressions: its views are looked up once; the image editor's bindings rest on it. */
abstract class StaticBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun hasPendingBindings() = false
    override fun invalidateAll() {}
}
