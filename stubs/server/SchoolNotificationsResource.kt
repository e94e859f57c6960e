package stubserver

/**
 * The notifications of a school's notifications section (app.notifications.api.SchoolNotificationsApi on the
 * host API, a path chosen here as the code names none): the section's `school_notifications` (by section_id),
 * newest first by `sent_at`, one page (`page` from 1, `page_size`) with `meta.last_page`. A section that is not
 * of type "notifications" answers 404.
 */
class SchoolNotificationsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v2/s/{id}/notifications.json") { call ->
            val id = call.param("id")
            if (store.find("sections", "id", id)?.text("type") != "notifications") throw HttpError(404, "no notifications section $id")
            val notifications = store.where("school_notifications", "section_id", id)
                .sortedByDescending { it.text("sent_at") }
                .onEach { it.remove("section_id") }
            val page = call.query("page")?.toIntOrNull() ?: 1
            val size = call.query("page_size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val lastPage = maxOf(1, (notifications.size + size - 1) / size)
            json(mapOf("notifications" to notifications.drop((page - 1) * size).take(size), "meta" to mapOf("current_page" to page, "last_page" to lastPage)))
        }
    }
}
