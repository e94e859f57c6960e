/*
 * Binds a layout that is nothing but one MaterialRadioButton, so the root and radioButton are the
 * same view and no child lookups are made.
 */
package app.forms.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** Binding of the rooms form details' layout radio_option (the question list's rows). */
class RadioOptionBinding(private val rootView: com.google.android.material.radiobutton.MaterialRadioButton) : ViewBinding {


    override fun getRoot(): com.google.android.material.radiobutton.MaterialRadioButton = rootView

    val radioButton: com.google.android.material.radiobutton.MaterialRadioButton get() = rootView

    companion object {
        /**
         * Casts the inflater's returned view to MaterialRadioButton, which throws
         * ClassCastException for any other type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RadioOptionBinding =
            RadioOptionBinding(inflater.inflate(R.layout.radio_option, parent, attachToParent) as com.google.android.material.radiobutton.MaterialRadioButton)
    }
}
