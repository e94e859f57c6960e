package stubserver

/**
 * The pages of a school's pages section (pagesapi.PagesService.getPages on the host API), from
 * `pages` by section_id in their seeded order: a page's content is its HTML or a link. The section
 * must be a `sections` record of type "pages" of that school; any other answers 404.
 */
class PagesResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v2/schools/{school_id}/sections/{section_id}/pages.json") { call ->
            val id = call.param("section_id")
            val section = store.find("sections", "id", id)
            if (section == null || section.text("type") != "pages" || section.text("school_id") != call.param("school_id")) {
                throw HttpError(404, "no pages section $id")
            }
            json(mapOf("pages" to store.where("pages", "section_id", id).onEach { it.remove("section_id") }))
        }
    }
}
