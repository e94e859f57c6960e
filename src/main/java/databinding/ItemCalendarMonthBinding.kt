/*
 * Wraps the inflated month layout, whose root view is itself the day grid, so the binding's root
 * and daysRecyclerView are one and the same RecyclerView.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.calendar.R

/** Binding of one month page of the calendar (layout item_calendar_month): its grid of days, seven a row. */
class ItemCalendarMonthBinding private constructor(val daysRecyclerView: RecyclerView) :
    ViewDataBinding(null, daysRecyclerView, 0) {

    /**
     * The base gets 0 local observables and this binding has no variables, so a bindings pass has
     * nothing to apply and none is ever reported pending.
     */
    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /**
         * Inflating with attachToParent false makes inflate return the layout's own root, which
         * the cast needs, while parent still supplies its layout params. The view is added by hand
         * only when attaching is asked for and parent is non-null. A layout root other than
         * RecyclerView fails the cast here.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCalendarMonthBinding =
            ItemCalendarMonthBinding(inflater.inflate(R.layout.item_calendar_month, parent, false) as RecyclerView)
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
