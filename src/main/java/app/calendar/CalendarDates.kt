package app.calendar

/**
 * Entries may be null, so callers must handle empty slots.
 */
data class CalendarDates(
    val dates: List<CalendarDate?>
)
