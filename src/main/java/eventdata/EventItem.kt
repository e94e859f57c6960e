package eventdata

/**
 * One row of the events list: the event's texts as shown (dates, time range or all day,
 * location), its place for directions ([latitude]/[longitude], empty when unknown) and, for adding
 * it to the device's calendar, its begin and end in epoch milliseconds (0 when unknown) and zones.
 */
data class EventItem(
    val id: Long,
    val title: String,
    val description: String,
    val location: String,
    val latitude: String,
    val longitude: String,
    val allDay: Boolean,
    val startDateText: String,
    val endDateText: String,
    val timeText: String,
    val beginTime: Long,
    val endTime: Long,
    val timeZone: String,
    val endTimeZone: String,
)
