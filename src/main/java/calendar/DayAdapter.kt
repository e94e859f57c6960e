/*
 * Shows one month's CalendarDay list as inflated day cells that share the calendar view model.
 * Setup runs once per holder when it is created, and binding only sets the day.
 */
package calendar

import adapters.BindingListAdapter
import adapters.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemCalendarDayBinding
import diff.ItemDiffCallback

class DayAdapter(private val viewModel: CalendarViewModel) : BindingListAdapter<CalendarDay, DayViewHolder>(diffCallback) {

    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return DayViewHolder(
            ItemCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .apply {
                    // Runs only when a holder is created. Recycled holders keep this view model
                    // and these bindings, and only their day item changes.
                    viewModel = this@DayAdapter.viewModel
                    bindSelectedDate()
                    bindEventDates()
                    bindToday()
                    bindClickListener()
                }
        )
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.binding.apply {
            day = getItem(position)
        }
    }

    companion object {
        val diffCallback = ItemDiffCallback<CalendarDay>(1)
    }
}
