/*
 * A radio button that unchecks when tapped while checked, by clearing the check of its parent
 * RadioGroup; an unchecked button toggles normally.
 */
package com.branelor.core.ui.customviews

import com.branelor.core.ui.R
import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton

class ToggleableRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyle: Int = R.attr.radioButtonStyle) : MaterialRadioButton(context, attrs, defStyle) {

    override fun toggle() {

        if (isChecked) {
            // Outside a RadioGroup a checked button stays checked.
            if (parent is RadioGroup)
                (parent as RadioGroup).clearCheck()
        } else {
            super.toggle()
        }
    }
}
