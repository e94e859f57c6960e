package calendar

/**
 * Represents a single month in the [CalendarView].
 *
 * @property yearMonth The month in the format `yyyy-MM`.
 * @property title The title of the month in the format `MMMM yyyy`.
 * @property days The days in the month. There may be empty days in the beginning of the list to
 * pad the month to align with the weekdays.
 */
data class CalendarMonth(val yearMonth: String, val title: String, val days: List<CalendarDay>)
