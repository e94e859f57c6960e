package stubserver

/** Feature flags of a client (app.flags2.api.FlagsApi.getFlags(id)): a map of flag name to value, from `flags`. */
class FlagsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v1/clients/{id}/flags") { call ->
            json(store.where("flags", "client_id", call.param("id")).associate { it.text("key") to it.get("value") })
        }
    }
}
