/*
 * Binds a layout whose root is one CheckedTextView, returned both by getRoot and by
 * checkedTextView.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout single_select_option (the question list's rows). */
class SingleSelectOptionBinding(private val rootView: android.widget.CheckedTextView) : ViewBinding {


    override fun getRoot(): android.widget.CheckedTextView = rootView

    /**
     * A CheckedTextView draws a check mark from its checked state but, unlike a check box, does
     * not toggle itself on click.
     */
    val checkedTextView: android.widget.CheckedTextView get() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SingleSelectOptionBinding =
            SingleSelectOptionBinding(inflater.inflate(R.layout.single_select_option, parent, attachToParent) as android.widget.CheckedTextView)
    }
}
