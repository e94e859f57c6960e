package stubserver

import com.google.gson.JsonObject

/**
 * Stub of the forms API (the app's `forms_url`, https://forms.services.example/ by default): the
 * signed-in user's rooms forms (`forms` by `user_id`), as JSON:API resources of type "forms" (paths
 * chosen from the names; the code names none). `GET api/v1/forms?status=&query=&page=&per_page=`
 * lists them in their order: of one response status ("pending", "completed"; all without one),
 * whose name holds the query (any case), one page. `GET api/v2/schools/{school_id}/forms?query=&page=&per_page=`
 * lists a school's V2 forms (`forms_v2`) the same way.
 * A form of the user: `GET api/v1/forms/{id}/elements` its questions (`form_questions` by `form_id`,
 * in their order), `PUT api/v1/forms/{id}/seen` sets its `seen_at`, `POST api/v1/forms/{id}/responses` stores the answers sent (`form_responses`) and
 * makes the form "completed".
 */
class FormsResource(private val store: Store) : Resource {
    override fun register(routes: Routes) {
        routes.get("$BASE/api/v1/forms") { call ->
            val user = store.userOf(call)
            val status = call.query("status")?.takeIf { it.isNotEmpty() }
            val query = call.query("query")?.takeIf { it.isNotEmpty() }
            val page = call.query("page")?.toIntOrNull() ?: 1
            val perPage = call.query("per_page")?.toIntOrNull() ?: 20
            val forms = store.where("forms", "user_id", user.text("id"))
                .filter { status == null || it.text("response_status") == status }
                .filter { query == null || it.text("name").orEmpty().contains(query, ignoreCase = true) }
            val items = forms.drop((page - 1) * perPage).take(perPage)
            json(mapOf("data" to items.map(::resource), "meta" to mapOf("total" to forms.size, "page" to page)))
        }
        // A school's V2 forms (`forms_v2` by `school_id`, a path chosen from the names): in their seeded
        // order, those whose name holds the query (any case; all without one), one page (`page` from 1,
        // `per_page`), as models.FormsPage; no sign-in needed, as the school's other sections.
        routes.get("$BASE/api/v2/schools/{school_id}/forms") { call ->
            val query = call.query("query").orEmpty()
            val page = call.query("page")?.toIntOrNull() ?: 1
            val perPage = call.query("per_page")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val forms = store.where("forms_v2", "school_id", call.param("school_id"))
                .filter { it.text("name").orEmpty().contains(query, ignoreCase = true) }
                .onEach { it.remove("school_id") }
            json(mapOf("forms" to forms.drop((page - 1) * perPage).take(perPage)))
        }
        routes.get("$BASE/api/v1/forms/{id}/elements") { call ->
            val form = formOf(call)
            json(mapOf("questions" to store.where("form_questions", "form_id", form.text("id"))))
        }
        routes.put("$BASE/api/v1/forms/{id}/seen") { call ->
            val form = formOf(call)
            store.update("forms", "id", form.text("id")) { it.addProperty("seen_at", java.time.Instant.now().toString()) }
            json(mapOf("id" to form.text("id")))
        }
        routes.post("$BASE/api/v1/forms/{id}/responses") { call ->
            val form = formOf(call)
            val answers = call.bodyObject.get("answers")?.takeIf { it.isJsonArray } ?: throw HttpError(400, "answers are required")
            store.insert("form_responses", JsonObject().apply {
                addProperty("form_id", form.text("id"))
                addProperty("user_id", form.text("user_id"))
                add("answers", answers)
            })
            store.update("forms", "id", form.text("id")) { it.addProperty("response_status", "completed") }
            json(mapOf("id" to form.text("id"), "response_status" to "completed"))
        }
    }

    /** The signed-in user's form of the path's id (404 for another's or none). */
    private fun formOf(call: Call): JsonObject {
        val user = store.userOf(call)
        return store.where("forms", "user_id", user.text("id")).firstOrNull { it.text("id") == call.param("id") }
            ?: throw HttpError(404, "no form ${call.param("id")}")
    }

    /** A form as a JSON:API resource: its attributes, without the user and its questions. */
    private fun resource(form: JsonObject): Map<String, Any?> = mapOf(
        "type" to "forms",
        "id" to form.text("id"),
        "attributes" to mapOf(
            "name" to form.text("name"),
            "description" to form.text("description"),
            "close_date" to form.text("close_date"),
            "publish_date" to form.text("publish_date"),
            "status" to form.text("status"),
            "seen_at" to form.text("seen_at"),
            "response_status" to form.text("response_status"),
        ),
    )

    companion object {
        const val BASE = "https://forms.services.example"
    }
}
