package stubserver

import com.google.gson.JsonArray

/**
 * The combined feed (I7.ValsaLinApi.getCombinedFeeds on the host API, a path chosen here as the code
 * names none): the news articles (`news_articles` of the news sections) and live posts
 * (`combined_live_posts`) of the schools that section {id} gathers (a combined feed section, or any section of the
 * organization's own school: all the organization's schools; another school's news or live feed section: that
 * school's), newest first (by their time_ago), of one school
 * (`feed_id`, optional), one page (`page` from 1, `per_page` a page, `limit` of them) with the meta's
 * `last_page`. An unknown section answers 404.
 */
class CombinedFeedResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v2/s/{id}/combined_feeds.json") { call ->
            val section = store.find("sections", "id", call.param("id")) ?: throw HttpError(404, "no section ${call.param("id")}")
            val school = store.find("schools", "id", section.text("school_id"))!!
            var schools = if (section.text("type") == "combined_feed" || school.text("id") == school.text("organization_id")) {
                store.where("schools", "organization_id", school.text("organization_id")).map { it.text("id") }
            } else {
                listOf(school.text("id"))
            }
            call.query("feed_id")?.let { feed -> schools = schools.filter { it == feed } }
            val newsSections = store.all("sections").filter { it.text("type") == "news" && it.text("school_id") in schools }.map { it.text("id") }
            val articles = store.all("news_articles").filter { it.text("section_id") in newsSections }
                .onEach { it.remove("section_id"); it.remove("filter_id"); it.addProperty("source", "article") }
            val posts = store.all("combined_live_posts").filter { it.text("school_id") in schools }
                .onEach { it.remove("school_id"); it.addProperty("source", "live_feed") }
            // Stable: of two items as old, articles come first, then each in its seeded order.
            val feed = (articles + posts).sortedBy { minutesAgo(it.text("time_ago")) }
            val page = call.query("page")?.toIntOrNull() ?: 1
            val size = call.query("per_page")?.toIntOrNull()?.takeIf { it > 0 } ?: 10
            val limit = call.query("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: size
            val lastPage = maxOf(1, (feed.size + size - 1) / size)
            json(mapOf("combined_feeds" to JsonArray().apply { feed.drop((page - 1) * size).take(limit).forEach(::add) },
                "meta" to mapOf("current_page" to page, "last_page" to lastPage)))
        }
    }

    /** "N minutes|hours|days ago" in minutes. */
    private fun minutesAgo(timeAgo: String?): Long {
        val (count, unit) = timeAgo.orEmpty().split(" ").let { (it.getOrNull(0)?.toLongOrNull() ?: 0L) to it.getOrNull(1).orEmpty() }
        return count * when {
            unit.startsWith("minute") -> 1
            unit.startsWith("hour") -> 60
            unit.startsWith("day") -> 24 * 60
            else -> 7 * 24 * 60
        }
    }
}
