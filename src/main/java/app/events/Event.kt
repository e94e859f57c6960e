/*
 * Holds one event's details; the start and end times are optional and default to null.
 */
package app.events

import java.time.ZonedDateTime

data class Event(
    val id : Long,
    val title : String,
    val venue : String,
    val description : String,
    val allDay : Boolean,
    val latitude : String,
    val longitude : String,
    val startDateTime: ZonedDateTime? = null,
    val endDateTime: ZonedDateTime? = null,
)
