/*
 * Wraps a single Chip that is the whole inflated layout. Callers set label, which writes straight
 * to the chip's text instead of waiting for a bindings pass, so executeBindings has nothing to do.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.branelor.app.R
import com.google.android.material.chip.Chip

/** Binding of one filter chip (layout filters_dialog_item): the chip shows [label]. */
class ItemFilterChipBinding private constructor(private val chip: Chip) : ViewDataBinding(null, chip, 0) {
    var label: String? = null
        set(value) {
            // The value is kept for the getter and pushed to the chip at once. Setting null clears
            // the chip's text.
            field = value
            chip.text = value
        }

    /**
     * Narrows the root's type from View to Chip, so callers can reach the chip without a cast.
     */
    override fun getRoot(): Chip = chip
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /**
         * As in the month binding, inflation skips attaching so the returned root is the chip
         * itself. The chip is added to a non-null parent only when attachToParent is set.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilterChipBinding =
            ItemFilterChipBinding(inflater.inflate(R.layout.filters_dialog_item, parent, false) as Chip)
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
