package stubserver

/**
 * The staff directory of a school (staff.StaffApi on the host API, paths chosen here as the code names
 * none): `staff_members` of the school (`school_id`) or of one page of its staff section (a section item,
 * `page_id`), in their seeded order, one page (`page` from 1, `per_page`) with `totalPages`; the search
 * takes those whose first or last name, title or department holds `query` (any case), one page of
 * `per_page`. The members' keys are the app's model's names.
 */
class StaffResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("${SchoolsResource.BASE}/v2/schools/{school_id}/staff_members.json") { call ->
            val members = members(call.param("school_id"))
            val size = call.query("per_page")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val page = call.query("page")?.toIntOrNull() ?: 1
            page(members.drop((page - 1) * size).take(size), maxOf(1, (members.size + size - 1) / size))
        }
        routes.get("${SchoolsResource.BASE}/v2/schools/{school_id}/staff_members/search.json") { call ->
            val query = call.query("query").orEmpty().lowercase()
            val size = call.query("per_page")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val found = members(call.param("school_id")).filter { member ->
                listOf("firstName", "lastName", "title", "department").any { member.text(it)?.lowercase()?.contains(query) == true }
            }
            page(found.take(size), 1)
        }
    }

    private fun members(id: String) =
        store.all("staff_members").filter { it.text("school_id") == id || it.text("page_id") == id }
            .onEach { it.remove("school_id"); it.remove("page_id") }

    private fun page(members: List<Any>, totalPages: Int) = json(mapOf("staffMembers" to members, "totalPages" to totalPages))
}
