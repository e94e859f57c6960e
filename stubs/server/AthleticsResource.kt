package stubserver

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The scores of an athletics section (athleticsapi.AthleticsApi.getAthletics on the host API, a path chosen
 * here as the code names none): the section's `athletics_scores` (by section_id) in their seeded order, of the
 * filters `filter_ids` ("[31,33]": the section items the games belong to; none or "" for all), of the day `date`
 * ("yyyy-MM-dd", the start's day; none or "" for all), one page (`page` from 1, `page_size`) with `meta.last_page`.
 * A game is seeded for a day counted from today (`days_from_today`: past games below 0, upcoming above) at its
 * `time` ("HH:mm") in its `time_zone`, so that the calendar's month always holds it; the answer carries it as
 * `start_time`. A section that is not of type "athletics" answers 404.
 */
class AthleticsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v2/s/{id}/athletics.json") { call ->
            val id = call.param("id")
            if (store.find("sections", "id", id)?.text("type") != "athletics") throw HttpError(404, "no athletics section $id")
            val filters = call.query("filter_ids").orEmpty().trim('[', ']').split(',').filter { it.isNotBlank() }.map { it.trim() }
            val date = call.query("date").orEmpty()
            val scores = store.where("athletics_scores", "section_id", id)
                .filter { filters.isEmpty() || it.text("filter_id") in filters }
                .map { it.answer() }
                .filter { date.isEmpty() || it.text("start_time").orEmpty().startsWith(date) }
            val page = call.query("page")?.toIntOrNull() ?: 1
            val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val lastPage = maxOf(1, (scores.size + size - 1) / size)
            json(mapOf("athletics" to scores.drop((page - 1) * size).take(size), "meta" to mapOf("current_page" to page, "last_page" to lastPage)))
        }
    }

    /** The game as the API answers it: its start on its day, without the seed's own fields. */
    private fun JsonObject.answer(): JsonObject = deepCopy().apply {
        val day = LocalDate.now().plusDays(get("days_from_today")?.asLong ?: 0)
        addProperty("start_time", ZonedDateTime.of(day, LocalTime.parse(text("time")), ZoneId.of(text("time_zone"))).toOffsetDateTime().toString())
        listOf("section_id", "filter_id", "days_from_today", "time").forEach { remove(it) }
    }

    /** The days ("yyyy-MM-dd") of an athletics section's games, one per game, for the calendar's dates; null for another section. */
    fun days(section: String): List<String>? =
        if (store.find("sections", "id", section)?.text("type") != "athletics") null
        else store.where("athletics_scores", "section_id", section).map { it.answer().text("start_time")!!.take(10) }
}
