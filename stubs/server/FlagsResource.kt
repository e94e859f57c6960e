package stubserver

/**
 * Feature flags of a client (app.flags2.RemoteFlagSource: FlagsApi.getFlags(id) on the rooms API): a map of
 * flag name to value, from `flags` by client_id.
 *
 * The flag service that the LaunchDarkly stand-in (stubs/com/launchdarkly) asks for the flags of the context the
 * app identifies: its key (the user id) and its attributes as the query (clientId, entityType). It answers the
 * flags of `flag_service` seeded for its client, its role or its user, the more specific one winning.
 */
class FlagsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${WardsResource.BASE}/api/v1/clients/{id}/flags") { call ->
            json(store.where("flags", "client_id", call.param("id")).associate { it.text("key") to it.get("value") })
        }
        routes.get("$FLAG_SERVICE/contexts/{key}/flags") { call ->
            val scopes = listOf("client_id" to call.query("clientId"), "role" to call.query("entityType"), "user_id" to call.param("key"))
            json(scopes.filter { !it.second.isNullOrEmpty() }.flatMap { (field, value) -> store.where("flag_service", field, value) }
                .associate { it.text("key") to it.get("value") })
        }
    }

    companion object {
        const val FLAG_SERVICE = "https://flags.launchdarkly.example"
    }
}
