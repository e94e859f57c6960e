package athletics.model

/**
 * One game or event of an athletics section, as its row shows it: [title] and [subtitle] (the
 * score line), its [date] and [time] as text, a matchup's [teamName] and [opponentName], where it
 * is ([location], the venue's [venueName] and [venueAddress]); [startTime] (epoch milliseconds) in
 * [timeZone] for the calendar, [eventId] its calendar event (0: none). [expanded] is the row's
 * state in the list.
 */
data class AthleticScore(
    val id: Long,
    val eventId: Long,
    val title: String?,
    val subtitle: String?,
    val date: String,
    val time: String,
    val isMatchup: Boolean,
    val teamName: String,
    val opponentName: String,
    val location: String?,
    val venueName: String?,
    val venueAddress: String?,
    val startTime: Long,
    val timeZone: String?,
) {
    var expanded: Boolean = false
}
