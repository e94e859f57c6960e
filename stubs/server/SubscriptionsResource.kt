package stubserver

/**
 * The signed-in user's district subscriptions (app.subscriptions.api.SubscriptionsApi on the auth API): which
 * products the district has, from `subscriptions` by client_id; media, rooms and config by name, the rest as
 * `others`.
 */
class SubscriptionsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${AuthResource.BASE}/api/v1/subscriptions") { call ->
            val products = store.where("subscriptions", "client_id", store.userOf(call).text("client_id"))
                .associateBy { it.text("product") }.mapValues { (_, it) -> mapOf("enabled" to it.get("enabled"), "settings" to it.get("settings")) }
            json(mapOf("media" to products["media"], "rooms" to products["rooms"], "config" to products["config"],
                "others" to products.filterKeys { it !in NAMED }.values.toList()))
        }
    }

    private companion object {
        val NAMED = setOf("media", "rooms", "config")
    }
}
