/*
 * Pages through months. Each month holder owns a nested DayAdapter built once at creation, and
 * binding a month submits its days to that adapter.
 */
package calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCalendarMonthBinding
import diff.ItemDiffCallback

class MonthAdapter(private val viewModel: CalendarViewModel) : ListAdapter<CalendarMonth, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MonthViewHolder(
            ItemCalendarMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .apply {
                    // Each month holder gets its own DayAdapter sharing the view model, so
                    // recycled holders reuse it and only receive a new day list.
                    daysRecyclerView.adapter = DayAdapter(this@MonthAdapter.viewModel)
                }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MonthViewHolder
        holder.binding.apply {
            val month = getItem(position)
            val adapter = daysRecyclerView.adapter

            // Skips submitting when the nested adapter is missing or of another kind.
            if (adapter is DayAdapter) {
                adapter.submitList(month.days)
            }
        }
    }

    companion object {
        val diffCallback = ItemDiffCallback<CalendarMonth>(2)
    }
}
