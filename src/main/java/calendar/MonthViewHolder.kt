/*
 * Holds a month-page binding so the adapter can reach its nested day list.
 */
package calendar

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCalendarMonthBinding

class MonthViewHolder(val binding: ItemCalendarMonthBinding) : RecyclerView.ViewHolder(binding.root)
