package stubserver

import com.google.gson.JsonObject

/**
 * The rooms API's classes (`classes`, each with its `member_ids`: the users and wards in it, and its `settings`,
 * the feature flags): `v1/classes_teachers` lists the classes of the ward the Lms-Ward-Id header names (one of
 * the signed-in guardian's wards), else the signed-in user's own, by name, with the `term` of their organization; `v1/classes/{class_id}/settings`
 * answers a class's settings to a member (or a member's guardian). A user sees only the classes they belong to.
 */
class ClassesResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("$BASE/v1/classes_teachers") { call ->
            val user = store.userOf(call)
            val ward = call.request.getHeader("Lms-Ward-Id")?.takeIf { it.isNotEmpty() }
            if (ward != null && ward !in wardsOf(user)) throw HttpError(403, "ward $ward is not the user's")
            val classes = store.all("classes").filter { (ward ?: user.text("id")) in it.members() }
            // The term of the classes' organization (seeded `terms`, one per organization), when there is one.
            val term = classes.firstOrNull()?.let { store.find("terms", "organization_id", it.text("organization_id")) }
            json(mapOf("data" to classes.sortedBy { it.text("name") }.onEach { it.remove("member_ids"); it.remove("settings") }, "term" to term))
        }
        routes.get("$BASE/v1/classes/{class_id}/settings") { call ->
            val user = store.userOf(call)
            val seen = wardsOf(user) + listOfNotNull(user.text("id"))
            val found = store.find("classes", "id", call.param("class_id"))?.takeIf { c -> c.members().any { it in seen } }
                ?: throw HttpError(404, "no class ${call.param("class_id")} of the user")
            json(mapOf("data" to mapOf("settings" to found.get("settings"))))
        }
    }

    private fun wardsOf(user: JsonObject): List<String> = store.where("wards", "guardian_id", user.text("id")).mapNotNull { it.text("id") }

    private fun JsonObject.members(): List<String> = getAsJsonArray("member_ids").map { it.asString }

    companion object {
        const val BASE = WardsResource.BASE
    }
}
