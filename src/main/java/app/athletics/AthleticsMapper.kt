package app.athletics

import athletics.model.AthleticScore
import athleticsapi.AthleticScoreResponse
import com.branelor.core.ui.models.IdName
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The mapper the graph hands to the remote and local sources (languages, school, subscriptions)
 * and to the list view models. Its mapping members come with the callers that use them.
 */
class AthleticsMapper {

    /** A filter as an entry of the selection sheet. */
    fun toSelectionItem(name: String, id: Long): IdName = IdName(id, name)

    /**
     * A page of athletics scores as rows: the date ("Fri, May 8") and time ("6:30 PM") in the game's
     * own zone (the offset of its start when the zone is missing); missing text stays empty.
     */
    fun mapScores(list: List<AthleticScoreResponse>): List<AthleticScore> = list.map { score ->
        val start = score.startTime?.let { OffsetDateTime.parse(it) }
        val zoned = start?.atZoneSameInstant(score.timeZone?.let { ZoneId.of(it) } ?: start.offset)
        AthleticScore(
            id = score.id ?: 0L,
            eventId = score.eventId ?: 0L,
            title = score.title,
            subtitle = score.subtitle,
            date = zoned?.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)).orEmpty(),
            time = zoned?.format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)).orEmpty(),
            isMatchup = score.matchup == true,
            teamName = score.teamName.orEmpty(),
            opponentName = score.opponentName.orEmpty(),
            location = score.location,
            venueName = score.venueName,
            venueAddress = score.venueAddress,
            startTime = start?.toInstant()?.toEpochMilli() ?: 0L,
            timeZone = score.timeZone,
        )
    }
}
