package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The schools of an organization (district), each with its sections and their items (app.school.api.SchoolApi
 * on the host API): `schools` by organization_id, `sections` by school_id, `section_items` by section_id.
 */
class SchoolsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("$BASE/organizations/{id}/schools") { call ->
            store.find("organizations", "id", call.param("id")) ?: throw HttpError(404, "no organization ${call.param("id")}")
            val schools = store.where("schools", "organization_id", call.param("id")).map { school ->
                school.apply {
                    remove("organization_id")
                    add("sections", array(store.where("sections", "school_id", text("id")).map { section ->
                        section.apply {
                            remove("school_id")
                            add("items", array(store.where("section_items", "section_id", text("id")).onEach { it.remove("section_id") }))
                        }
                    }))
                }
            }
            json(mapOf("schools" to schools.sortedBy { it.text("sort_order")?.toIntOrNull() }))
        }
    }

    private fun array(records: List<JsonObject>) = JsonArray().apply { records.forEach(::add) }

    companion object {
        const val BASE = "https://app.example/api"
    }
}
