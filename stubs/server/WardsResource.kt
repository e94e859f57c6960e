package stubserver

/**
 * The rooms API's wards of the signed-in guardian (`wards` by guardian_id and client_id) and the district's
 * chat configuration (`chat_configs` by id): the URLs the app stores as chat_url, badges_url, ws_chat_url,
 * ws_badges_url and graphql_websockets_url (app.ward.api.WardsApi).
 */
class WardsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("$BASE/api/v1/clients/{clientId}/wards") { call ->
            val user = store.userOf(call)
            val wards = store.where("wards", "guardian_id", user.text("id")).filter { it.text("client_id") == call.param("clientId") }
            json(mapOf("wards" to wards.onEach { it.remove("guardian_id"); it.remove("client_id") }))
        }
        routes.get("$BASE/api/v1/chat_configs/{id}") { call ->
            store.userOf(call)
            json(store.find("chat_configs", "id", call.param("id")) ?: throw HttpError(404, "no chat config ${call.param("id")}"))
        }
    }

    companion object {
        const val BASE = "https://rooms-api.services.app.example"
    }
}
