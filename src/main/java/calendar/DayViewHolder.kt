/*
 * Keeps the day-cell binding reachable so the adapter can set its day.
 */
package calendar

import adapters.BindingViewHolder
import databinding.ItemCalendarDayBinding

class DayViewHolder(val binding: ItemCalendarDayBinding) : BindingViewHolder(binding)
