/*
 * Builds one events-list row per event from its optional start and end ZonedDateTimes, producing
 * display text, epoch milliseconds and zone ids; a missing side yields empty text, an empty zone
 * id and 0.
 */
package mappers

import app.events.Event
import eventdata.EventItem
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Makes the events list's rows from the events (dates as "EEE, MMM d", times as "h:mm a"). */
class EventsMapper {
    private val dateFormat = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.getDefault())
    private val timeFormat = DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault())

    fun map(event: Event): EventItem {
        val start = event.startDateTime
        val end = event.endDateTime
        // The time text joins whichever times exist, so a 9:00 AM start and a 10:30 AM end give
        // "9:00 AM - 10:30 AM", while a start alone gives "9:00 AM".
        return EventItem(
            id = event.id,
            title = event.title,
            description = event.description,
            location = event.venue,
            latitude = event.latitude,
            longitude = event.longitude,
            allDay = event.allDay,
            startDateText = start?.format(dateFormat).orEmpty(),
            endDateText = end?.format(dateFormat).orEmpty(),
            timeText = listOfNotNull(start?.format(timeFormat), end?.format(timeFormat)).joinToString(" - "),
            beginTime = start.millis(),
            endTime = end.millis(),
            timeZone = start?.zone?.id.orEmpty(),
            endTimeZone = end?.zone?.id.orEmpty(),
        )
    }

    private fun ZonedDateTime?.millis(): Long = this?.toInstant()?.toEpochMilli() ?: 0L
}
