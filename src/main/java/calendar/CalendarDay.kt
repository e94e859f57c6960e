package calendar

/**
 * Represents a single day in the [CalendarView].
 * @property yearMonthDay The day in the format `yyyy-MM-dd`. When empty, the day is not the current month.
 * @property text The day of the month as a string.
 */
data class CalendarDay(val yearMonthDay: String, val text: String)
