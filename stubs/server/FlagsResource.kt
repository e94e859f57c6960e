package stubserver

/**
 * Feature flags of a client (app.flags2.RemoteFlagSource: FlagsApi.getFlags(id) on the rooms API): a map of
 * flag name to value, from `flags` by client_id.
 */
class FlagsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${WardsResource.BASE}/api/v1/clients/{id}/flags") { call ->
            json(store.where("flags", "client_id", call.param("id")).associate { it.text("key") to it.get("value") })
        }
    }
}
