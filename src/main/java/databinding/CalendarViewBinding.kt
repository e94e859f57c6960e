/*
 * Looks up the calendar's month pager and seven weekday labels once, when the binding is built,
 * and holds the calendar's view model for whoever sets it. The constructor is private, so the
 * inflate below is the only way to build it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import calendar.CalendarViewModel
import com.branelor.calendar.R

/**
 * Binding of the calendar (layout calendar_view): the weekday header labels and the pager of
 * months; [viewModel] is the calendar's, whose months the view hands to the pager itself.
 */
class CalendarViewBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each lookup uses !!, so a layout missing one of these ids throws at construction.
     */
    val monthPager: ViewPager2 = root.findViewById<ViewPager2>(R.id.month_pager)!!
    val firstDayLabel: TextView = root.findViewById<TextView>(R.id.first_day_label)!!
    val secondDayLabel: TextView = root.findViewById<TextView>(R.id.second_day_label)!!
    val thirdDayLabel: TextView = root.findViewById<TextView>(R.id.third_day_label)!!
    val fourthDayLabel: TextView = root.findViewById<TextView>(R.id.fourth_day_label)!!
    val fifthDayLabel: TextView = root.findViewById<TextView>(R.id.fifth_day_label)!!
    val sixthDayLabel: TextView = root.findViewById<TextView>(R.id.sixth_day_label)!!
    val seventhDayLabel: TextView = root.findViewById<TextView>(R.id.seventh_day_label)!!
    var viewModel: CalendarViewModel? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /**
         * Inflates with attachToParent false so that parent only supplies layout params, then adds
         * the root to parent itself when asked; a null parent leaves the view unattached either
         * way.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CalendarViewBinding =
            CalendarViewBinding(inflater.inflate(R.layout.calendar_view, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
