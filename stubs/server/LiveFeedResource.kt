package stubserver

/**
 * The posts of a live feed section (livefeedapi.LiveFeedApi.getLiveFeeds on the host API, a path chosen
 * here as the code names none): the section's `live_feeds` (by section_id) in their seeded order, newest
 * first, of one filter (the section item `filter_id`, optional), one page (`page` from 1, `page_size`)
 * with the meta the app reads (`last_page`). A section that is not of type "live_feed" answers 404. The
 * posts' images and avatars are served as PNGs, one colour each.
 */
class LiveFeedResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v2/s/{id}/live_feeds.json") { call ->
            val id = call.param("id")
            if (store.find("sections", "id", id)?.text("type") != "live_feed") throw HttpError(404, "no live feed section $id")
            val filter = call.query("filter_id")
            val posts = store.where("live_feeds", "section_id", id)
                .filter { filter == null || it.text("filter_id") == filter }
                .onEach { it.remove("section_id"); it.remove("filter_id") }
            val page = call.query("page")?.toIntOrNull() ?: 1
            val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val lastPage = maxOf(1, (posts.size + size - 1) / size)
            json(mapOf("live_feeds" to posts.drop((page - 1) * size).take(size), "meta" to mapOf("current_page" to page, "last_page" to lastPage)))
        }
        routes.get("$IMAGES/{name}") { call -> colourPng(call.param("name")) }
    }

    companion object {
        const val IMAGES = "https://app.example/uploads/live_feed"
    }
}
