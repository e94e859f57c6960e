package views

import android.widget.CompoundButton

/** Binding helpers for views. */
object ViewHelpers {
    /** Sets the checked state of [view], only when it differs, so no needless change is reported. */
    @JvmStatic
    fun setCheckedState(view: CompoundButton, checked: Boolean) {
        if (view.isChecked != checked) {
            view.isChecked = checked
        }
    }
}
