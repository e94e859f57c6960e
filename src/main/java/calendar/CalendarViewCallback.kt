/*
 * Passes one observed value to a CalendarView. Type 0 submits months to its adapter, and any other
 * type jumps the pager to an index without animation.
 */
package calendar

import com.branelor.calendar.ui.CalendarView

internal class CalendarViewCallback(
    private val view: CalendarView,
    private val viewCallbackType: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (viewCallbackType) {
            0 -> view.adapter?.submitList(value as List<CalendarMonth>?)
            else -> view.binding.monthPager.setCurrentItem((value as Int?)!!, false)
        }
    }
}
