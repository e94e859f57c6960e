/*
 * Wraps a list of calendar days in which individual entries may be null.
 */
package app.calendar

import calendar.CalendarDay

data class CalendarDates(
    val dates: List<CalendarDay?>
)
