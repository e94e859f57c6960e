/*
 * Wraps a layout whose root is itself a MaterialCheckBox, so the binding makes no child lookups:
 * the root and the check box are one view.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout checkbox_option (the question list's rows). */
class CheckboxOptionBinding(private val rootView: com.google.android.material.checkbox.MaterialCheckBox) : ViewBinding {


    override fun getRoot(): com.google.android.material.checkbox.MaterialCheckBox = rootView

    /**
     * An alias of the root under the name of its role; this property and getRoot() return the same
     * instance.
     */
    val checkBox: com.google.android.material.checkbox.MaterialCheckBox get() = rootView

    companion object {
        /**
         * Casts the view handed back by the inflater to MaterialCheckBox, which throws
         * ClassCastException if it is of another type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CheckboxOptionBinding =
            CheckboxOptionBinding(inflater.inflate(R.layout.checkbox_option, parent, attachToParent) as com.google.android.material.checkbox.MaterialCheckBox)
    }
}
