package stubserver

/**
 * The menus of a dining section (app.dining.api.DiningApi.fetch on the host API, a path chosen here as
 * the code names none): the section's `dining_menus` (by section_id) in their seeded order, one day
 * each (`name` its date), of one meal (`menu_id`, a section item: its name picks the meal; the days that
 * serve it, with that meal only), one page (`page` from 1, `per_page`), and the section's meta: its
 * `dining_meta` disclaimer and the pagination's `last_page`. A section that is not of type "dining"
 * answers 404.
 */
class DiningResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v2/s/{id}/menus.json") { call ->
            val id = call.param("id")
            if (store.find("sections", "id", id)?.text("type") != "dining") throw HttpError(404, "no dining section $id")
            val meal = call.query("menu_id")?.let { store.find("section_items", "id", it)?.text("name")?.lowercase() }
            val menus = store.where("dining_menus", "section_id", id)
                .onEach { it.remove("section_id") }
                .filter { meal == null || !it.text(meal).isNullOrEmpty() }
                .onEach { menu -> if (meal != null) MEALS.filter { it != meal }.forEach { menu.addProperty(it, "") } }
            val page = call.query("page")?.toIntOrNull() ?: 1
            val size = call.query("per_page")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val lastPage = maxOf(1, (menus.size + size - 1) / size)
            val disclaimer = store.find("dining_meta", "section_id", id)?.apply { remove("section_id") }
            json(mapOf(
                "menus" to menus.drop((page - 1) * size).take(size),
                "meta" to mapOf("disclaimer" to disclaimer, "pagination" to mapOf("current_page" to page, "last_page" to lastPage)),
            ))
        }
    }

    companion object {
        val MEALS = listOf("breakfast", "lunch", "dinner")
    }
}
