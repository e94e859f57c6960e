package stubserver

import com.google.gson.JsonObject

/**
 * A class's info and its teachers (ClassInfoApi on the rooms API, paths chosen here as the code names none):
 * `v1/classes/{class_id}` answers the class (its id, code and name) and `v1/classes/{class_id}/teachers` the
 * `teachers` whose `class_ids` hold it, in their seeded order; each to a member of the class or a member's
 * guardian only (else 404), as the classes' settings.
 */
class ClassInfoResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${ClassesResource.BASE}/v1/classes/{class_id}") { call ->
            json(mapOf("data" to classOf(call).apply { remove("member_ids"); remove("settings") }))
        }
        routes.get("${ClassesResource.BASE}/v1/classes/{class_id}/teachers") { call ->
            val id = classOf(call).text("id")
            json(mapOf("data" to store.all("teachers").filter { t -> t.getAsJsonArray("class_ids").any { it.asString == id } }
                .onEach { it.remove("class_ids") }))
        }
    }

    /** The class the call names, when the signed-in user or one of their wards is in it. */
    private fun classOf(call: Call): JsonObject {
        val user = store.userOf(call)
        val seen = store.where("wards", "guardian_id", user.text("id")).mapNotNull { it.text("id") } + listOfNotNull(user.text("id"))
        return store.find("classes", "id", call.param("class_id"))
            ?.takeIf { c -> c.getAsJsonArray("member_ids").any { it.asString in seen } }
            ?: throw HttpError(404, "no class ${call.param("class_id")} of the user")
    }
}
