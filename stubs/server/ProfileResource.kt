package stubserver

/** The signed-in user's profile (`profiles`, one per user_id), read and changed through the rooms API. */
class ProfileResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("$BASE/v1/profile") { call ->
            val user = store.userOf(call)
            json(store.find("profiles", "user_id", user.text("id")) ?: throw HttpError(404, "no profile"))
        }
        routes.put("$BASE/v1/profile") { call ->
            val user = store.userOf(call)
            val changes = call.bodyObject
            json(store.update("profiles", "user_id", user.text("id")) { profile ->
                changes.entrySet().filter { it.key != "user_id" }.forEach { profile.add(it.key, it.value) }
            } ?: throw HttpError(404, "no profile"))
        }
    }

    companion object {
        const val BASE = "https://rooms-api.services.app.example"
    }
}
