package stubserver

/**
 * The scores of an athletics section (athleticsapi.AthleticsApi.getAthletics on the host API, a path chosen
 * here as the code names none): the section's `athletics_scores` (by section_id) in their seeded order, of the
 * filters `filter_ids` ("[31,33]": the section items the games belong to; none or "" for all), of the day `date`
 * ("yyyy-MM-dd", the start's day; none or "" for all), one page (`page` from 1, `page_size`) with `meta.last_page`.
 * A section that is not of type "athletics" answers 404.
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
                .filter { date.isEmpty() || it.text("start_time").orEmpty().startsWith(date) }
                .onEach { it.remove("section_id"); it.remove("filter_id") }
            val page = call.query("page")?.toIntOrNull() ?: 1
            val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val lastPage = maxOf(1, (scores.size + size - 1) / size)
            json(mapOf("athletics" to scores.drop((page - 1) * size).take(size), "meta" to mapOf("current_page" to page, "last_page" to lastPage)))
        }
    }
}
