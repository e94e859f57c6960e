package model

/** The days ("yyyy-MM-dd", in order) that have events: the calendar marks them. */
data class DatesWithEvents(val dates: List<String>)
