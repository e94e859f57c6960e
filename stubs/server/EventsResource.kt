package stubserver

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * An events section's events and the calendar's dates, on the host API (paths in the style of
 * home.json):
 * - `v2/s/{id}/events.json?filter_id=&date=&page_no=&page_size=` (app/events2/EventsApi): the
 *   section's `events` (by section_id) in their seeded order, of one filter (`filter_id`, optional),
 *   of one day (`date`, "yyyy-MM-dd", optional), one page (`page_no` from 1, `page_size`) with the
 *   meta's `last_page`;
 * - `v2/s/{id}/calendars.json?month=` (CalendarDatesApi, a path chosen here as the code names none):
 *   how many events (an athletics section: games) each day of the section has (`calendars.dates`), of one month ("yyyy-MM") or all.
 * An event is seeded for a day counted from today (`days_from_today`) with its `start` and `end`
 * times ("HH:mm", in its school's `time_zone`, the server's when the school has none), so that the
 * calendar always shows it; the answer carries them in UTC as `start_at`/`end_at`. A section that is not of type "events" answers 404.
 */
class EventsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v2/s/{id}/events.json") { call ->
            val filter = call.query("filter_id")
            val date = call.query("date")?.takeIf { it.isNotEmpty() }
            val zone = zone(call.param("id"))
            val events = events(call.param("id"))
                .filter { filter == null || it.text("filter_id") == filter }
                .filter { date == null || it.day().toString() == date }
                .map { it.answer(zone) }
            val page = call.query("page_no")?.toIntOrNull() ?: 1
            val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val lastPage = maxOf(1, (events.size + size - 1) / size)
            json(mapOf("events" to events.drop((page - 1) * size).take(size), "meta" to mapOf("current_page" to page, "last_page" to lastPage)))
        }
        routes.get("${SchoolsResource.BASE}/v2/s/{id}/calendars.json") { call ->
            val month = call.query("month")
            val dates = (AthleticsResource(store).days(call.param("id")) ?: events(call.param("id")).map { it.day().toString() })
                .filter { month == null || it.startsWith(month) }
                .groupingBy { it }.eachCount().toSortedMap()
            json(mapOf("calendars" to mapOf("dates" to dates)))
        }
    }

    private fun events(section: String): List<JsonObject> {
        if (store.find("sections", "id", section)?.text("type") != "events") throw HttpError(404, "no events section $section")
        return store.where("events", "section_id", section)
    }

    /** The time zone of the section's school (its `time_zone`); the server's when it has none. */
    private fun zone(section: String): ZoneId =
        store.find("schools", "id", store.find("sections", "id", section)?.text("school_id") ?: "")?.text("time_zone")
            ?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()

    private fun JsonObject.day(): LocalDate = LocalDate.now().plusDays((get("days_from_today")?.asLong ?: 0))

    private fun JsonObject.at(time: String, zone: ZoneId): String =
        ZonedDateTime.of(day(), LocalTime.parse(text(time)), zone).withZoneSameInstant(ZoneOffset.UTC).toOffsetDateTime().toString()

    /** The event as the API answers it: its times on its day, without the seed's own fields. */
    private fun JsonObject.answer(zone: ZoneId): JsonObject = deepCopy().apply {
        addProperty("start_at", at("start", zone))
        addProperty("end_at", at("end", zone))
        listOf("section_id", "filter_id", "days_from_today", "start", "end").forEach { remove(it) }
    }
}
