package stubserver

/**
 * The home section of a school (api.HomeApi.getHomeSection on the host API): the section's combined
 * feed, events and menus, and the school's logo. The section must be a `sections` record of type
 * "home"; its parts are `home_feed`, `home_events`, `home_menus` and `home_meta` by section_id.
 */
class HomeResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v2/s/{id}/home.json") { call ->
            val id = call.param("id")
            val section = store.find("sections", "id", id)
            if (section == null || section.text("type") != "home") throw HttpError(404, "no home section $id")
            fun part(name: String) = store.where(name, "section_id", id).onEach { it.remove("section_id") }
            val meta = store.find("home_meta", "section_id", id)?.apply { remove("section_id") }
            json(
                mapOf(
                    "home" to mapOf(
                        "combined_feed" to part("home_feed"),
                        "events" to part("home_events"),
                        "menus" to part("home_menus"),
                    ),
                    "meta" to meta,
                )
            )
        }
    }
}
