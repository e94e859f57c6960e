/*
 * Binds a layout whose root is a single MaterialCheckBox, exposed both as the root and as
 * checkBox.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout multi_select_option (the question list's rows). */
class MultiSelectOptionBinding(private val rootView: com.google.android.material.checkbox.MaterialCheckBox) : ViewBinding {


    override fun getRoot(): com.google.android.material.checkbox.MaterialCheckBox = rootView

    val checkBox: com.google.android.material.checkbox.MaterialCheckBox get() = rootView

    companion object {
        /**
         * Inflates detached and adds the view itself to parent only when attachToParent is true,
         * so the binding always wraps the check box; with a null parent nothing is added.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MultiSelectOptionBinding =
            MultiSelectOptionBinding((inflater.inflate(R.layout.multi_select_option, parent, false) as com.google.android.material.checkbox.MaterialCheckBox).also { if (attachToParent) parent?.addView(it) })
    }
}
