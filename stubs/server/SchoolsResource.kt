package stubserver

/**
 * Organizations (districts) of the signed-in user's client, their schools, and each school's sections
 * (home, news, pages...), from `organizations`, `schools` and `sections`, at the host API.
 */
class SchoolsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("$BASE/v1/organizations") { call ->
            json(store.where("organizations", "client_id", store.userOf(call).text("client_id")))
        }
        routes.get("$BASE/v1/organizations/{id}/schools") { call ->
            store.userOf(call)
            json(store.where("schools", "organization_id", call.param("id")))
        }
        routes.get("$BASE/v1/schools") { call ->
            json(store.where("schools", "client_id", store.userOf(call).text("client_id")))
        }
        routes.get("$BASE/v1/schools/{id}/sections") { call ->
            store.userOf(call)
            store.find("schools", "id", call.param("id")) ?: throw HttpError(404, "no school ${call.param("id")}")
            json(store.where("sections", "school_id", call.param("id")).sortedBy { it.text("position")?.toIntOrNull() })
        }
    }

    companion object {
        const val BASE = "https://app.example/api"
    }
}
